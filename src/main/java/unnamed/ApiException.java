/*
 * Checked exception carrying a message, exposed both as the public field msg and through getMsg.
 */
package unnamed;

public class ApiException extends Exception {

    private static final long serialVersionUID = 1L;

    public String msg;


    public ApiException(int code, String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }


}
