package server;

import com.sun.net.httpserver.HttpExchange;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The self-care screens behind the home screen: each VC's payments (data "transaction", with the
 * orders placed with Legacy in this run) and their invoices as PDF, the channel numbers ("lcn"),
 * the troubleshooting list ("troubleshoot") with its package re-send and call-back requests, and
 * the SMS help page (GET /web/help/sms: "smsHelp" and the add-on packs' SMS codes).
 */
public class SelfCare {

    /** A payment of a VC: invoice no., date, amount, payment mode, what it paid for, status. */
    public static final class Transaction {
        public final String vc, reference, mode, remark, status;
        public final LocalDate date;
        public final int amount;

        Transaction(String vc, String reference, LocalDate date, int amount, String mode, String remark, String status) {
            this.vc = vc;
            this.reference = reference;
            this.date = date;
            this.amount = amount;
            this.mode = mode;
            this.remark = remark;
            this.status = status;
        }
    }

    private final Accounts accounts;
    private final Legacy legacy;
    private final List<Transaction> transactions = new ArrayList<>();
    private final List<DataFile.Record> channels = new ArrayList<>();
    private final List<DataFile.Record> troubleshooting = new ArrayList<>();
    private final Map<String, String> smsHelp = new LinkedHashMap<>();
    /** Re-send and call-back requests as "kind|vc|detail". */
    private final List<String> requests = new ArrayList<>();

    SelfCare(Accounts accounts, Legacy legacy) {
        this.accounts = accounts;
        this.legacy = legacy;
    }

    void load(DataFile.Record r) {
        switch (r.type) {
            case "transaction":
                transactions.add(new Transaction(r.get("vc"), r.get("reference"), LocalDate.parse(r.get("date")),
                        r.getInt("amount"), r.get("mode"), r.get("remark"), r.get("status")));
                break;
            case "lcn": channels.add(r); break;
            case "troubleshoot": troubleshooting.add(r); break;
            default: smsHelp.putAll(r.fields);
        }
    }

    // ------------------------------------------------------------------ transactions

    /**
     * getTransactionHistory(vcNo, smsId): the VC's payments, newest first, those of one payment
     * mode together (the app puts a section before each mode).
     */
    public synchronized XmlNode getTransactionHistory(SoapRequest request) {
        Map<String, List<Transaction>> byMode = new LinkedHashMap<>();
        for (Transaction t : transactionsOf(request.text("vcNo"))) {
            byMode.computeIfAbsent(t.mode.toLowerCase(), mode -> new ArrayList<>()).add(t);
        }
        XmlNode list = XmlNode.object("ArrayOfTransaction");
        for (List<Transaction> group : byMode.values()) {
            for (Transaction t : group) {
                list.add(XmlNode.object("Transaction").add("Reference", t.reference).add("Amount", t.amount)
                        .add("TransactionDate", t.date).add("Mode", t.mode).add("Remark", t.remark)
                        .add("Comment", t.status));
            }
        }
        return list;
    }

    /** downloadInvoice(code, invoiceNo): FileName = the invoice as a PDF, in Base64. */
    public synchronized XmlNode downloadInvoice(SoapRequest request) {
        for (Transaction t : transactionsOf(null)) {
            if (t.reference.equals(request.text("invoiceNo"))) {
                Accounts.Subscriber s = accounts.subscriber(t.vc);
                byte[] pdf = pdf("Zaldelio DTH - Invoice " + t.reference, "Date: " + t.date,
                        "VC no. " + t.vc + ", " + (s == null ? "" : s.name), t.remark, "Amount: Rs " + t.amount,
                        "Paid by " + t.mode + " (" + t.status + ")");
                return XmlNode.object("Invoice").add("FileName", Base64.getEncoder().encodeToString(pdf));
            }
        }
        return refusal("Sorry! No invoice " + request.text("invoiceNo") + " was found.");
    }

    /** The seeded payments and the paid orders of this run (dated today), of one VC or all, newest first. */
    private List<Transaction> transactionsOf(String vc) {
        List<Transaction> all = new ArrayList<>(transactions);
        for (Legacy.Order o : legacy.orders()) {
            if (o.amount > 0) {
                all.add(new Transaction(o.vc, o.id, LocalDate.now(), o.amount, o.type.equals("MOD") ? "Balance" : "Online",
                        "Order " + o.type, o.status.equals("DONE") || o.status.equals("PAID") ? "committed" : "pending"));
            }
        }
        all.removeIf(t -> vc != null && !t.vc.equals(vc.trim()));
        all.sort(Comparator.comparing((Transaction t) -> t.date).reversed());
        return all;
    }

    /** A one-page PDF (Helvetica, one line each), with its cross-reference table. */
    static byte[] pdf(String... lines) {
        StringBuilder text = new StringBuilder("BT /F1 12 Tf 16 TL 50 800 Td");
        for (String line : lines) {
            text.append(" (").append(line.replace("\\", "\\\\").replace("(", "\\(").replace(")", "\\)")).append(") '");
        }
        text.append(" ET");
        String[] objects = {
            "<< /Type /Catalog /Pages 2 0 R >>",
            "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
            "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Resources << /Font << /F1 4 0 R >> >> /Contents 5 0 R >>",
            "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>",
            "<< /Length " + text.length() + " >>\nstream\n" + text + "\nendstream",
        };
        StringBuilder pdf = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format("%010d 00000 n \n", pdf.length()));
            pdf.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = pdf.length();
        pdf.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return pdf.toString().getBytes(StandardCharsets.US_ASCII);
    }

    // ------------------------------------------------------------------ channel numbers

    /**
     * getChannelListWithLcn(lastUpdate): the channels whose number changed after lastUpdate
     * (yyyy-MM-ddTHH:mm:ss): ChannelId, Name, OldLcn, NewLcn.
     */
    public synchronized XmlNode getChannelListWithLcn(SoapRequest request) {
        String since = String.valueOf(request.text("lastUpdate"));
        XmlNode list = XmlNode.object("ArrayOfLcn");
        for (DataFile.Record c : channels) {
            if (c.get("updated").compareTo(since) > 0) {
                list.add(XmlNode.object("Lcn").add("ChannelId", c.get("id")).add("Name", c.get("name"))
                        .add("OldLcn", c.get("old")).add("NewLcn", c.get("new")));
            }
        }
        return list;
    }

    // ------------------------------------------------------------------ troubleshooting

    /** getTroubleshootingList(): Title, Description, Solution, Remedy ("callme": a call-back is offered). */
    public synchronized XmlNode getTroubleshootingList(SoapRequest request) {
        XmlNode list = XmlNode.object("ArrayOfTroubleshooting");
        for (DataFile.Record t : troubleshooting) {
            list.add(XmlNode.object("Troubleshooting").add("Title", t.get("title")).add("Description", t.get("description"))
                    .add("Solution", t.get("solution")).add("Remedy", t.get("remedy")));
        }
        return list;
    }

    /** reconfirmPackages(smsId, vcNo, loginId, userType): sends the VC's packs to its set-top box again. */
    public synchronized XmlNode reconfirmPackages(SoapRequest request) {
        Accounts.Subscriber s = accounts.subscriber(request.text("vcNo"));
        if (s == null || !s.smsId.equals(String.valueOf(request.text("smsId")).trim())) {
            return refusal("Sorry! The VC no. and SMS id do not match.");
        }
        Legacy.Account a = legacy.accountOf(s.vc);
        if (a.status != 1) {
            return refusal("Your connection is not active. Please recharge to get your channels back.");
        }
        requests.add("reconfirm|" + s.vc + "|" + a.scheme + " and " + a.addons.size() + " add-ons");
        return XmlNode.text("Your packs (" + a.scheme + " and " + a.addons.size() + " add-ons) have been sent again to "
                + "set-top box " + s.stbNo + ". Please keep it switched on for 15 minutes.");
    }

    /** submitClickToCallRequest(vcNo, mobileNo, remarks): books a call back to the mobile no. */
    public synchronized XmlNode submitClickToCallRequest(SoapRequest request) {
        Accounts.Subscriber s = accounts.subscriber(request.text("vcNo"));
        String mobile = String.valueOf(request.text("mobileNo")).trim();
        if (s == null || mobile.length() < 10) {
            return refusal("Sorry! Please give a valid VC no. and mobile no.");
        }
        requests.add("callback|" + s.vc + "|" + mobile);
        return XmlNode.text("Thank you. Our executive will call you on " + mobile + " within 24 hours. Your request no. is CB"
                + (9000 + requests.size()) + ".");
    }

    // ------------------------------------------------------------------ SMS help page

    /** GET /web/help/sms: the SMS number and commands, and an ADD command for each add-on pack. */
    public void smsHelpPage(HttpExchange exchange) throws IOException {
        StringBuilder page = new StringBuilder("<html><body>");
        synchronized (this) {
            page.append("<p>SMS from your registered mobile no. to ").append(smsHelp.get("number")).append(":</p><ul>");
            for (String command : smsHelp.get("commands").split(";")) {
                page.append("<li>").append(XmlNode.escape(command.trim())).append("</li>");
            }
            for (Legacy.Pack p : legacy.packs()) {
                page.append("<li>ADD ").append(p.id).append(": add ").append(XmlNode.escape(p.name)).append(", Rs ")
                        .append(p.price).append(" a month</li>");
            }
        }
        byte[] bytes = page.append("</ul></body></html>").toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ------------------------------------------------------------------ state for tests

    public synchronized List<String> requests() {
        return new ArrayList<>(requests);
    }

    private static XmlNode refusal(String message) {
        return XmlNode.object("Result").add("ErrorCode", 1).add("ErrorMsg", message);
    }
}
