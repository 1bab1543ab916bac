// Stand-in for the app's backend server (see README): the PDF conversion the record review's
// download posts its page to (doconline/tools/html_to_pdf under the HTTP base). The signed-in
// user's HTML page is made a PDF by openhtmltopdf and kept in the file store; the answer
// {success, data} gives the stored PDF's URL with a query, to which the app adds its file name.
package backend.services;

import backend.Core;
import backend.HttpCall;
import backend.HttpReply;
import backend.Person;
import backend.Service;
import backend.Stored;

import com.openhtmltopdf.pdfboxout.PdfRendererBuilder;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class PdfService implements Service {

    private Core core;

    @Override
    public void register(Core core) {
        this.core = core;
        core.http.serve("doconline/tools/html_to_pdf", this::htmlToPdf);
    }

    private HttpReply htmlToPdf(HttpCall call) {
        Person user = call.user();
        if (user == null) {
            return HttpReply.error(403, "bad signature");
        }
        ByteArrayOutputStream pdf = new ByteArrayOutputStream();
        try {
            PdfRendererBuilder builder = new PdfRendererBuilder();
            builder.useFastMode();
            builder.withHtmlContent(new String(call.body, StandardCharsets.UTF_8), core.http.base);
            builder.toStream(pdf);
            builder.run();
        } catch (Exception e) {
            return HttpReply.error(400, "the page could not be converted: " + e.getMessage());
        }
        Stored stored = core.http.store(user, "document.pdf", "application/pdf", pdf.toByteArray());
        System.out.println("pdf: " + user.phone + " converted a page of " + call.body.length + " bytes to "
                + stored.bytes.length + " bytes of PDF");
        return HttpReply.ok("data", stored.url + "?fileType=2");
    }
}
