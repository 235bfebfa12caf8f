// Stand-in for the Hyphenate IM SDK's EMMessage: a text message of a one-to-one conversation.
package com.hyphenate.chat;

public class EMMessage {
    private final String from;
    private final String to;
    private final long msgTime;
    private final EMTextMessageBody body;

    private EMMessage(String from, String to, EMTextMessageBody body) {
        this.from = from;
        this.to = to;
        this.body = body;
        this.msgTime = System.currentTimeMillis();
    }

    /** A text message from the signed-in user (null when nobody is signed in) to the given user. */
    public static EMMessage createTxtSendMessage(String content, String to) {
        return new EMMessage(EMClient.getInstance().getCurrentUser(), to, new EMTextMessageBody(content));
    }

    public String getFrom() {
        return from;
    }

    String getTo() {
        return to;
    }

    public long getMsgTime() {
        return msgTime;
    }

    public EMTextMessageBody getBody() {
        return body;
    }
}
