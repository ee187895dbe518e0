/*
 * Carries either a string or an int, chosen by which constructor is used.
 */
package www.youcku.com.youcheku.bean;

public class MessageEvent {

    private String messageString;
    private int messageInt;

    public MessageEvent(String message) {
        this.messageString = message;
    }

    /**
     * The string field stays null here, and the other constructor leaves messageInt at 0, so a
     * value of 0 alone does not show which constructor ran.
     */
    public MessageEvent(int messageInt) {
        this.messageInt = messageInt;
    }

    public int getMessageInt() {
        return messageInt;
    }

    public void setMessageInt(int messageInt) {
        this.messageInt = messageInt;
    }

    public String getMessageString() {
        return messageString;
    }

    public void setMessageString(String messageString) {
        this.messageString = messageString;
    }
}
