/*
 * Books a locked invoice by posting its token to the provider's /book path; book must run first so
 * that sendResponse has an answer to return as text.
 */
package Client;

import org.json.JSONObject;

public class BlitBinBookInnerFlight implements BookInnerFlight {

    private JSONObject response;

    @Override
    public void book(String invoiceToken) {
        response = Provider.post("/book", new JSONObject().put("invoice_token", invoiceToken));
    }

    @Override
    public String sendResponse() {
        return response.toString();
    }
}
