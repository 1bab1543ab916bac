// Stand-in for the app's backend server (see README): the mail part. The server's start also
// starts a mail server (GreenMail) on loopback ports with a mailbox for each data-file user who has
// an e-mail address (login: the address, password: the user's password in the data file), with
// the Drafts and Sent folders of a mail service; a mail a user sends is kept in their Sent folder.
// PublicEmail keeps the per-domain mail server settings the app reads before it logs in to a
// mailbox (key "<domain>_imap" or "<domain>_pop3", value the app's MailConfig JSON); the data
// file's mail domain is preset to the mail server started here. EmailShare.shareMailV613 keeps a
// mail shared into a chat as a page in the file store and answers its URL, which the chat shows.
package backend.services;

import backend.Call;
import backend.Core;
import backend.Data;
import backend.Person;
import backend.Reply;
import backend.Service;
import backend.Stored;

import com.belrebex.protocol.emailshare.EmailExtra;
import com.belrebex.protocol.emailshare.EmailInfo;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.icegreen.greenmail.imap.ImapHostManager;
import com.icegreen.greenmail.mail.MovingMessage;
import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.user.MessageDeliveryHandler;
import com.icegreen.greenmail.user.UserManager;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.ServerSetup;

import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import javax.mail.Flags;

public class MailService implements Service {

    private Core core;
    private GreenMail mail;
    /** Mail server settings (MailConfig JSON) by key, "<domain>_imap" or "<domain>_pop3". */
    private final Map<String, String> configs = new HashMap<>();
    /** The keys the app has set (getValue's second field), as against the data file's preset. */
    private final Set<String> setByUser = new HashSet<>();
    /** The last mail kept in its sender's Sent folder (it is delivered once for each recipient). */
    private MovingMessage lastSent;

    @Override
    public void register(Core core) {
        this.core = core;
        core.serve("PublicEmail", "getValue", this::getValue);
        core.serve("PublicEmail", "setValue", this::setValue);
        core.serve("EmailShare", "shareMailV613", this::shareMail);
        startMailServer();
    }

    /**
     * Starts GreenMail (SMTP and IMAP) at the data file's ports, moved by as much as the AACE port
     * is moved from 13000, so that servers started with other ports don't meet, and presets the
     * data file's mail domain to it.
     */
    private void startMailServer() {
        JsonObject section = core.data.section("mail").getAsJsonObject();
        int shift = Integer.getInteger("uban.server.port", 13000) - 13000;
        String host = section.get("host").getAsString();
        int smtp = section.get("smtpPort").getAsInt() + shift;
        int imap = section.get("imapPort").getAsInt() + shift;
        mail = new GreenMail(new ServerSetup[] {
            new ServerSetup(smtp, host, ServerSetup.PROTOCOL_SMTP),
            new ServerSetup(imap, host, ServerSetup.PROTOCOL_IMAP),
        });
        mail.start();
        ImapHostManager folders = mail.getManagers().getImapHostManager();
        for (JsonElement e : core.data.file.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            String email = Data.text(u, "email");
            if (!email.isEmpty()) {
                GreenMailUser user = mail.setUser(email, email, u.get("password").getAsString());
                try {
                    folders.createMailbox(user, "Drafts");
                    folders.createMailbox(user, "Sent");
                } catch (Exception ex) {
                    throw new IllegalStateException(ex);
                }
            }
        }
        // Like the mail services the app is made for, the server keeps what a user sends in their
        // Sent folder: the app puts no copy there itself.
        UserManager users = mail.getManagers().getUserManager();
        MessageDeliveryHandler deliver = users.getMessageDeliveryHandler();
        users.setMessageDeliveryHandler((message, to) -> {
            GreenMailUser sender = message.getReturnPath() == null ? null : users.getUserByEmail(message.getReturnPath().getEmail());
            if (sender != null && message != lastSent) {
                lastSent = message;
                folders.getFolder(sender, "Sent").appendMessage(message.getMessage(), new Flags(Flags.Flag.SEEN), new Date());
            }
            return deliver.handle(message, to);
        });
        JsonObject config = new JsonObject();
        config.addProperty("incoming", host);
        config.addProperty("inPort", imap);
        config.addProperty("inIsSsl", false);
        config.addProperty("outgoing", host);
        config.addProperty("outPort", smtp);
        config.addProperty("outIsSsl", false);
        config.addProperty("nameIsMail", true);
        configs.put(section.get("domain").getAsString() + "_imap", config.toString());
        System.out.println("Mail server on " + host + ": SMTP " + smtp + ", IMAP " + imap
                + " (domain " + section.get("domain").getAsString() + ")");
    }

    /** getValue(key) → the settings (empty when none), whether the app set them. */
    private Reply getValue(Call call) throws Exception {
        String key = call.str().toLowerCase();
        return Reply.ok().str(configs.getOrDefault(key, "")).bool(setByUser.contains(key));
    }

    /** setValue(key, MailConfig JSON): the settings the app found working for a domain. */
    private Reply setValue(Call call) throws Exception {
        String key = call.str().toLowerCase();
        String value = call.str();
        configs.put(key, value);
        setByUser.add(key);
        return Reply.ok();
    }

    /**
     * shareMailV613(EmailInfo) → the URL of the shared mail: a page with its subject, sender,
     * body and links to its attachments, kept in the file store under the sharer.
     */
    private Reply shareMail(Call call) throws Exception {
        EmailInfo info = call.struct(new EmailInfo());
        StringBuilder page = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"UTF-8\"><title>")
                .append(escape(info.getSubject())).append("</title></head><body><h2>")
                .append(escape(info.getSubject())).append("</h2><p>")
                .append(escape(info.getFromName())).append(" &lt;").append(escape(info.getFromAddress()))
                .append("&gt;</p><div>").append(info.getBody() == null ? "" : info.getBody()).append("</div>");
        if (info.getExtras() != null && !info.getExtras().isEmpty()) {
            page.append("<ul>");
            for (EmailExtra extra : info.getExtras()) {
                page.append("<li><a href=\"").append(escape(extra.getUrl())).append("\">")
                        .append(escape(extra.getName())).append("</a></li>");
            }
            page.append("</ul>");
        }
        page.append("</body></html>");
        Person user = call.user();
        String name = (info.getSubject() == null || info.getSubject().isEmpty() ? "mail" : info.getSubject()) + ".html";
        Stored stored = core.http.store(user, name, "text/html; charset=utf-8", page.toString().getBytes(StandardCharsets.UTF_8));
        return Reply.ok().str(stored.url);
    }

    private static String escape(String text) {
        return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
