package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

/**
 * Stand-in for the operator's backend: one HTTP server on 127.0.0.1 (JDK only) that answers the
 * app's SOAP 1.1 calls from an in-memory Model seeded from data.txt.
 *
 * Every path under /soap/ takes SOAP; the operation is the local name of the first Body child,
 * whatever the path and SOAPAction say. A good reply is
 * {@code <OpResponse xmlns="http://tempuri.org/"><OpResult>...</OpResult></OpResponse>}; a
 * failure is a SOAP fault with HTTP 500.
 *
 * Start in a test with {@code BackendServer.start(port)}, read the state with {@code model()},
 * and {@code stop()} afterwards. The data file is the system property "zaldelio.backend.data",
 * else stubs/server/data.txt under the working directory.
 */
public class BackendServer {

    public static final int DEFAULT_PORT = 18089;
    private static final String NAMESPACE = "http://tempuri.org/";
    private static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    private final HttpServer http;
    private final Model model;
    private final Map<String, Function<SoapRequest, XmlNode>> operations = new HashMap<>();

    private BackendServer(HttpServer http, Model model) {
        this.http = http;
        this.model = model;
        operations();
    }

    /** The SOAP operations served, by name; each is one Model method. */
    private void operations() {
        operations.put("verifyAppVersion", model::verifyAppVersion);
        operations.put("getSubscriberDetails", model.legacy()::getSubscriberDetails);
        operations.put("registerV2", model.legacy()::registerV2);
        operations.put("GetSubscriberCurrentBalance", model.legacy()::GetSubscriberCurrentBalance);
        operations.put("checkVcForDowngrade", model.legacy()::checkVcForDowngrade);
        operations.put("GetExistingAlaCarteList", model.legacy()::GetExistingAlaCarteList);
        operations.put("GetChannelListV2", model.legacy()::GetChannelListV2);
        operations.put("SubmitDeActivetAlaCarteRequest", model.legacy()::SubmitDeActivetAlaCarteRequest);
        operations.put("V4MakeTransaction", model.legacy()::V4MakeTransaction);
        operations.put("GenerateChecksum", model.legacy()::GenerateChecksum);
        operations.put("MakePaymentInitialization", model.legacy()::MakePaymentInitialization);
        operations.put("getFeedbackCategories", model.legacy()::getFeedbackCategories);
        operations.put("postFeedback", model.legacy()::postFeedback);
        operations.put("getContactUsItems", model.legacy()::getContactUsItems);
        operations.put("GetBannerImageList", model.legacy()::GetBannerImageList);
        operations.put("GetDishMODList", model.legacy()::GetDishMODList);
        operations.put("SubmitMODOrder", model.legacy()::SubmitMODOrder);
        operations.put("GetOnlyForYouOffer", model.legacy()::GetOnlyForYouOffer);
        operations.put("IsHDCurrentSchemeType", model.packs()::IsHDCurrentSchemeType);
        operations.put("V2GetLanguageZoneList", model.packs()::V2GetLanguageZoneList);
        operations.put("V2GetBasePackList", model.packs()::V2GetBasePackList);
        operations.put("V2GetOfferPackageDetail", model.packs()::V2GetOfferPackageDetail);
        operations.put("V2GetRegionalPackList", model.packs()::V2GetRegionalPackList);
        operations.put("V2GetRegionalPackListHD", model.packs()::V2GetRegionalPackList);
        operations.put("V2GetOptionalAlaCarteList", model.packs()::V2GetOptionalAlaCarteList);
        operations.put("V2GetUpgradePaidAlaCartePackageList", model.packs()::V2GetUpgradePaidAlaCartePackageList);
        operations.put("processPaymentV2", model.gateway()::processPaymentV2);
        operations.put("loginV3", model.accounts()::loginV3);
        operations.put("getChildVcList", model.accounts()::getChildVcList);
        operations.put("forgotPassword", model.accounts()::forgotPassword);
        operations.put("submitOtp", model.accounts()::submitOtp);
        operations.put("regenerateOtp", model.accounts()::regenerateOtp);
        operations.put("validateOtp", model.accounts()::validateOtp);
        operations.put("registerSubscriber", model.accounts()::registerSubscriber);
        operations.put("getSecurityQuestions", model.accounts()::getSecurityQuestions);
        operations.put("changePassword", model.accounts()::changePassword);
        // Home screen and Manage Account (server.Home)
        operations.put("GetPackPriceDetailsWithPackageCategory", model.home()::GetPackPriceDetailsWithPackageCategory);
        operations.put("UpdateEmailId", model.home()::UpdateEmailId);
        operations.put("updateMobileAndEmail", model.home()::updateMobileAndEmail);
        operations.put("updateMyZaldeLioAccount", model.home()::updateMyZaldeLioAccount);
        // recharge and payments: confirmation, offers availed, recharge ratings, recharges with an offer
        operations.put("GetConfirmationMessage", model.payments()::GetConfirmationMessage);
        operations.put("V2MakeTransactionUpgradeOnlyForU", model.payments()::V2MakeTransactionUpgradeOnlyForU);
        operations.put("PostMobileRating", model.payments()::PostMobileRating);
        operations.put("SubmitUPPExcludeRechargeRequest", model.payments()::SubmitUPPExcludeRechargeRequest);
        // self-care screens behind the home screen (server.SelfCare)
        operations.put("getTransactionHistory", model.selfCare()::getTransactionHistory);
        operations.put("downloadInvoice", model.selfCare()::downloadInvoice);
        operations.put("getChannelListWithLcn", model.selfCare()::getChannelListWithLcn);
        operations.put("getTroubleshootingList", model.selfCare()::getTroubleshootingList);
        operations.put("reconfirmPackages", model.selfCare()::reconfirmPackages);
        operations.put("submitClickToCallRequest", model.selfCare()::submitClickToCallRequest);
        // Add-ons: modify pack, add a-la-carte packs and channels, free Mera Apna packs
        operations.put("GetSubscribersCommonDetail", model.addons()::GetSubscribersCommonDetail);
        operations.put("GetPreValidation", model.addons()::GetPreValidation);
        operations.put("GetPaidAddOnChannelList", model.addons()::GetPaidAddOnChannelList);
        operations.put("GetPaidAddOnChannelListV2", model.addons()::GetPaidAddOnChannelListV2);
        operations.put("SubscriberAppPaymentValidation", model.addons()::SubscriberAppPaymentValidation);
        operations.put("SubmitAddDelOnRequest", model.addons()::SubmitAddDelOnRequest);
        operations.put("ValidateFixedPaytermV1", model.addons()::ValidateFixedPaytermV1);
        operations.put("getMapAddOnEligibility", model.addons()::getMapAddOnEligibility);
        operations.put("SubmitAlaCarteRequestWithFreeSourcePack", model.addons()::SubmitAlaCarteRequestWithFreeSourcePack);
        operations.put("getApplicableChannels", model.addons()::getApplicableChannels);
        // Upgrade, annual recharge and downgrade of the base pack (server.Packs)
        operations.put("GetAnualPackageDetail", model.packs()::GetAnualPackageDetail);
        operations.put("GetSchemeList", model.packs()::GetSchemeList);
        operations.put("SchemePackageSwap", model.packs()::SchemePackageSwap);
        operations.put("GetEMIDetails", model.packs()::GetEMIDetails);
    }

    public static BackendServer start(int port) throws IOException {
        File data = new File(System.getProperty("zaldelio.backend.data", "stubs/server/data.txt"));
        List<DataFile.Record> records = DataFile.read(data);
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        BackendServer server = new BackendServer(http, new Model(records, "http://127.0.0.1:" + port));
        http.createContext("/soap/", server::handleSoap);
        http.createContext("/web/buy/", server.model.legacy()::buyPage);
        http.createContext("/web/help/sms", server.model.selfCare()::smsHelpPage);
        http.createContext("/api/PushNotification/DeviceRegistration", server.model.accounts()::deviceRegistration);
        http.createContext("/api/PushNotification/GetNotificationMsg", server.model.notifications()::handle);
        http.createContext("/isdk/", server.model.gateway()::handle);
        http.createContext("/web/banners/", server.model.home()::bannerImage);
        http.createContext("/mobikwik/", server.model.payments()::mobikwik);
        http.createContext("/itzcash/", server.model.payments()::itzcash);
        http.createContext("/", server::handleOther);
        http.start();
        log("listening on http://127.0.0.1:" + port + " with data " + data.getPath());
        return server;
    }

    public void stop() {
        http.stop(0);
        log("stopped");
    }

    public Model model() {
        return model;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : DEFAULT_PORT;
        start(port);
    }

    // ------------------------------------------------------------------ SOAP

    private void handleSoap(HttpExchange exchange) throws IOException {
        String operation = "?";
        try {
            if (!"POST".equals(exchange.getRequestMethod())) {
                send(exchange, 405, "text/plain", "SOAP needs POST");
                return;
            }
            SoapRequest request = parse(exchange);
            operation = request.operation;
            Function<SoapRequest, XmlNode> handler = operations.get(operation);
            if (handler == null) {
                throw new SoapFault("Server did not recognize the value of HTTP Header SOAPAction: "
                        + NAMESPACE + operation + ".", true);
            }
            XmlNode result = handler.apply(request);
            log(request + " -> ok");
            sendEnvelope(exchange, 200, response(operation, result));
        } catch (SoapFault fault) {
            log(operation + " -> fault: " + fault.getMessage());
            sendEnvelope(exchange, 500, fault(fault));
        } catch (RuntimeException e) {
            log(operation + " -> failed: " + e);
            sendEnvelope(exchange, 500, fault(new SoapFault(e.toString())));
        }
    }

    private static SoapRequest parse(HttpExchange exchange) throws IOException {
        byte[] body = readAll(exchange.getRequestBody());
        Document document;
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            document = factory.newDocumentBuilder().parse(new ByteArrayInputStream(body));
        } catch (SAXException | ParserConfigurationException e) {
            throw new SoapFault("Bad request XML: " + e.getMessage(), true);
        }
        Element header = null;
        Element soapBody = null;
        for (Element child : SoapRequest.children(document.getDocumentElement())) {
            if ("Header".equals(child.getLocalName())) {
                header = child;
            } else if ("Body".equals(child.getLocalName())) {
                soapBody = child;
            }
        }
        List<Element> calls = soapBody == null ? List.of() : SoapRequest.children(soapBody);
        if (calls.isEmpty()) {
            throw new SoapFault("No operation in the SOAP Body.", true);
        }
        String tokenId = null;
        String secretKey = null;
        if (header != null) {
            for (Element headerEntry : SoapRequest.children(header)) {
                for (Element field : SoapRequest.children(headerEntry)) {
                    if ("TokenId".equals(field.getLocalName())) {
                        tokenId = field.getTextContent();
                    } else if ("SecretKey".equals(field.getLocalName())) {
                        secretKey = field.getTextContent();
                    }
                }
            }
        }
        Element call = calls.get(0);
        return new SoapRequest(call.getLocalName(), tokenId, secretKey, call);
    }

    private static String response(String operation, XmlNode result) {
        StringBuilder body = new StringBuilder();
        body.append('<').append(operation).append("Response xmlns=\"").append(NAMESPACE).append("\">");
        body.append('<').append(operation).append("Result>");
        result.writeContent(body);
        body.append("</").append(operation).append("Result>");
        body.append("</").append(operation).append("Response>");
        return body.toString();
    }

    private static String fault(SoapFault fault) {
        String message = fault.clientFault ? fault.getMessage()
                : "Server was unable to process request. ---> " + fault.getMessage();
        return "<soap:Fault><faultcode>" + (fault.clientFault ? "soap:Client" : "soap:Server") + "</faultcode>"
                + "<faultstring>" + XmlNode.escape(message) + "</faultstring><detail /></soap:Fault>";
    }

    private static void sendEnvelope(HttpExchange exchange, int status, String bodyContent) throws IOException {
        String envelope = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"" + SOAP_ENV + "\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<soap:Body>" + bodyContent + "</soap:Body></soap:Envelope>";
        send(exchange, status, "text/xml; charset=utf-8", envelope);
    }

    // ------------------------------------------------------------------ everything else

    private void handleOther(HttpExchange exchange) throws IOException {
        log(exchange.getRequestMethod() + " " + exchange.getRequestURI() + " -> 404");
        send(exchange, 404, "text/plain", "Not served by the stand-in: " + exchange.getRequestURI().getPath());
    }

    // ------------------------------------------------------------------ plumbing

    private static void send(HttpExchange exchange, int status, String contentType, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", contentType);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        try (InputStream input = in) {
            return input.readAllBytes();
        }
    }

    private static void log(String message) {
        System.out.println("[backend] " + message);
    }
}
