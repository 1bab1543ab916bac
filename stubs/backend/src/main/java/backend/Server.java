// Stand-in for the app's backend server (see README): starts the AACE server in the foreground on
// 127.0.0.1 at the port the app reads (uban.server.port, 13000 by default), with the state seeded
// from the data file named as the first argument, and the HTTP server at the address the app is
// given (uban.http.base, http://127.0.0.1:9801/ by default).
package backend;

import backend.services.AccountService;
import backend.services.CardService;
import backend.services.ContactsService;
import backend.services.EmotIconService;
import backend.services.GroupChatService;
import backend.services.MailService;
import backend.services.MessagingService;
import backend.services.PdfService;
import backend.services.VideoMeetingService;

import java.io.IOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Path;

public class Server {

    /** The service groups, one class each; a new group adds its line here. */
    static Service[] services() {
        return new Service[] {
            new AccountService(),
            new ContactsService(),
            new MessagingService(),
            new GroupChatService(),
            new EmotIconService(),
            new MailService(),
            new VideoMeetingService(),
            new CardService(),
            new PdfService(),
        };
    }

    public static void main(String[] args) throws IOException {
        Core core = new Core(new Data(Path.of(args.length > 0 ? args[0] : "data.json")));
        core.http = new Http(core, System.getProperty("uban.http.base", "http://127.0.0.1:9801/"));
        for (Service service : services()) {
            core.add(service);
        }
        core.http.start();
        int port = Integer.getInteger("uban.server.port", 13000);
        try (ServerSocket server = new ServerSocket(port, 50, InetAddress.getByName("127.0.0.1"))) {
            System.out.println("AACE server on 127.0.0.1:" + port + " with " + core.data.users.size() + " users");
            while (true) {
                Socket socket = server.accept();
                Link link = new Link(core, socket);
                core.opened(link);
                Thread thread = new Thread(link::serve, "link-" + socket.getPort());
                thread.setDaemon(true);
                thread.start();
            }
        }
    }
}
