// Stand-in for Xiaoneng's chat-window parameters: the page and goods the customer asks about.
package cn.xiaoneng.coreapi;

public class ChatParamsBody {
    public String startPageTitle;
    public String startPageUrl;
    public String matchstr;
    public String erpParam;
    public ItemParams itemparams = new ItemParams();

    public static class ItemParams {
        public int appgoodsinfo_type;
        public int clientgoodsinfo_type;
        public int clicktoshow_type;
        public String itemparam;
        public String goods_id;
        public String goods_name;
        public String goods_price;
        public String goods_image;
        public String goods_url;
        public String goods_showurl;
    }
}
