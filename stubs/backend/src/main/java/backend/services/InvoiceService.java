// Stand-in for the app's backend server (see README): invoice titles (InvoiceTitle), kept per
// user. Each title carries the text its QR code shows, made from the title's fields.
package backend.services;

import backend.Call;
import backend.Core;
import backend.Person;
import backend.Reply;
import backend.Service;

import com.belrebex.protocol.invoicetitle.InvoiceTitleInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InvoiceService implements Service {

    static final int PARAM_ERR = 1, NO_TITLE = 2;

    private Core core;
    private final Map<Person, List<InvoiceTitleInfo>> titles = new HashMap<>();

    @Override
    public void register(Core core) {
        this.core = core;
        core.serve("InvoiceTitle", "addInvoiceTitle", this::addInvoiceTitle);
        core.serve("InvoiceTitle", "editInvoiceTitle", this::editInvoiceTitle);
        core.serve("InvoiceTitle", "deleteInvoiceTitle", this::deleteInvoiceTitle);
        core.serve("InvoiceTitle", "getInvoiceTitleList", this::getInvoiceTitleList);
    }

    private List<InvoiceTitleInfo> of(Person user) {
        return titles.computeIfAbsent(user, u -> new ArrayList<>());
    }

    /** The QR text: the fields a seller types into an invoice, one a line. */
    private static String qrText(InvoiceTitleInfo t) {
        StringBuilder text = new StringBuilder(t.getOrgName());
        for (String field : new String[] {t.getTaxNumber(), t.getAddress(), t.getMobile(), t.getBankName(), t.getBankAccount()}) {
            if (field != null && !field.isEmpty()) {
                text.append('\n').append(field);
            }
        }
        return text.toString();
    }

    private static boolean complete(InvoiceTitleInfo t) {
        return t.getOrgName() != null && !t.getOrgName().trim().isEmpty()
                && (t.getIsPersonal() || t.getTaxNumber() != null && !t.getTaxNumber().trim().isEmpty());
    }

    /** (org, title) gives the new title's id. */
    private Reply addInvoiceTitle(Call call) throws Exception {
        call.lng();
        InvoiceTitleInfo t = call.struct(new InvoiceTitleInfo());
        if (!complete(t)) {
            return Reply.code(PARAM_ERR);
        }
        t.setTitleId(core.data.tick());
        t.setUid(call.user().uidText());
        t.setRqCode(qrText(t));
        of(call.user()).add(t);
        return Reply.ok().lng(t.getTitleId());
    }

    /** (org, title) gives its new QR text. */
    private Reply editInvoiceTitle(Call call) throws Exception {
        call.lng();
        InvoiceTitleInfo t = call.struct(new InvoiceTitleInfo());
        List<InvoiceTitleInfo> list = of(call.user());
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getTitleId() == t.getTitleId()) {
                if (!complete(t)) {
                    return Reply.code(PARAM_ERR);
                }
                t.setUid(call.user().uidText());
                t.setRqCode(qrText(t));
                list.set(i, t);
                return Reply.ok().str(t.getRqCode());
            }
        }
        return Reply.code(NO_TITLE);
    }

    /** (org, title id). */
    private Reply deleteInvoiceTitle(Call call) throws Exception {
        call.lng();
        long id = call.lng();
        return of(call.user()).removeIf(t -> t.getTitleId() == id) ? Reply.ok() : Reply.code(NO_TITLE);
    }

    /** (org): the caller's titles. */
    private Reply getInvoiceTitleList(Call call) {
        return Reply.ok().list(of(call.user()));
    }
}
