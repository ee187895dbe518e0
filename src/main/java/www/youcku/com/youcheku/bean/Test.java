/*
 * Declares an empty main method; running it does nothing and returns.
 */
package www.youcku.com.youcheku.bean;

public class Test {
    
    public static void main(String[] args) {
    }

}
