// Stand-in for the app's backend server (see README): starts the AACE server in the foreground on
// 127.0.0.1 at the port the app reads (uban.server.port, 13000 by default), with the state seeded
// from the data file named as the first argument, and the HTTP server at the address the app is
// given (uban.http.base, http://127.0.0.1:9801/ by default).
package backend;

import backend.services.AccountService;
import backend.services.AgendaService;
import backend.services.AnnouncementService;
import backend.services.BacklogService;
import backend.services.CardService;
import backend.services.ChatFileService;
import backend.services.CollectService;
import backend.services.ContactsService;
import backend.services.DiskService;
import backend.services.DocumentService;
import backend.services.EmotIconService;
import backend.services.FileService;
import backend.services.GroupChatService;
import backend.services.GroupSpaceService;
import backend.services.InvoiceService;
import backend.services.MailService;
import backend.services.MeetingInviteService;
import backend.services.MeetingRoomService;
import backend.services.MeetingTopicService;
import backend.services.MessagingService;
import backend.services.PdfService;
import backend.services.PortalService;
import backend.services.RecordReviewService;
import backend.services.SalaryService;
import backend.services.TaskService;
import backend.services.VideoMeetingService;
import backend.services.VisitService;
import backend.services.VoteService;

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
            new AgendaService(),
            new MeetingInviteService(),
            new MeetingRoomService(),
            new MeetingTopicService(),
            new AnnouncementService(),
            new TaskService(),
            new VoteService(),
            new SalaryService(),
            new CollectService(),
            new InvoiceService(),
            new VisitService(),
            new RecordReviewService(),
            new DocumentService(),
            new BacklogService(),
            new PortalService(),
            new FileService(),
            new DiskService(),
            new GroupSpaceService(),
            new ChatFileService(),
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
