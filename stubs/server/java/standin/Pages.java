// Stand-in for the app's web pages (MsApi's H5 addresses and the subject links): plain HTML computed from the store.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import static standin.Store.num;
import static standin.Store.str;

class Pages {
    private final Store s;

    Pages(Store store) {
        s = store;
    }

    /** The page at the request's path, or null when there is none. */
    String page(StandInServer.Req r) {
        String path = r.path.substring(1);
        if (path.equals("subject/view")) return subject(r);
        JsonObject p = s.seedRow("products", "id", r.get("id"));
        if (path.equals("product/view-info") || path.equals("product/view")) return p == null ? null : product(r, p);
        if (path.equals("product/sku-select")) return p == null ? null : skus(p);
        JsonObject help = s.seed.getAsJsonObject("pages").getAsJsonObject(path);
        if (help == null) return null;
        StringBuilder b = new StringBuilder();
        for (JsonElement e : help.getAsJsonArray("text")) b.append("<p>").append(esc(e.getAsString())).append("</p>");
        return html(str(help, "title"), b);
    }

    /** The product's picture, prices, attributes (as the filter list names them), designer and sizes. */
    private String product(StandInServer.Req r, JsonObject p) {
        StringBuilder b = new StringBuilder("<img src=\"" + Gateway.img(r, "product-" + num(p, "id")) + "\" width=\"100%\">");
        b.append("<p>¥").append(num(p, "price")).append("（市场价 ¥").append(num(p, "market_price")).append("）</p>");
        for (JsonObject f : s.seedList("filters"))
            for (JsonElement it : f.getAsJsonArray("item"))
                if (str(it.getAsJsonObject(), "value").equals(str(p, str(f, "key"))))
                    b.append("<p>").append(esc(str(f, "title"))).append("：").append(esc(str(it.getAsJsonObject(), "title"))).append("</p>");
        JsonObject d = s.seedRow("designers", "designer_id", str(p, "designer"));
        if (d != null) b.append("<p>设计师：").append(esc(str(d, "name"))).append("</p>");
        b.append("<p>规格：");
        for (JsonElement e : p.getAsJsonArray("skus")) b.append(esc(str(e.getAsJsonObject(), "attr"))).append(" ");
        return html(str(p, "name"), b.append("</p>"));
    }

    /** One button per SKU; a tap reports it to the app's "appjs" bridge (DetailsTypeAty): id, price, attributes. */
    private String skus(JsonObject p) {
        StringBuilder b = new StringBuilder();
        for (JsonElement e : p.getAsJsonArray("skus")) {
            JsonObject k = e.getAsJsonObject();
            b.append("<button onclick=\"appjs.setSkuId(").append(num(k, "id")).append(", ").append(num(p, "price")).append(", '")
                    .append(esc(str(k, "attr"))).append("')\">").append(esc(str(k, "attr"))).append("</button> ");
        }
        return html(str(p, "name"), b);
    }

    /** A subject: its text and its products, each opening the product through the web screen's "msApp" bridge. */
    private String subject(StandInServer.Req r) {
        JsonObject x = s.seedRow("subjects", "id", r.get("id"));
        if (x == null) return null;
        StringBuilder b = new StringBuilder("<p>" + esc(str(x, "text")) + "</p>");
        for (JsonElement e : x.getAsJsonArray("products")) {
            JsonObject p = s.seedRow("products", "id", e.getAsString());
            b.append("<p onclick=\"msApp.toProductUI(").append(num(p, "id")).append(")\">").append(esc(str(p, "name")))
                    .append(" ¥").append(num(p, "price")).append("</p>");
        }
        return html(str(x, "title"), b);
    }

    private static String html(String title, StringBuilder body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width\"><title>"
                + esc(title) + "</title></head><body><h3>" + esc(title) + "</h3>" + body + "</body></html>";
    }

    private static String esc(String t) {
        return t.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
    }
}
