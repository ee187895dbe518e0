/*
 * Holds three position strings at successive depths, position, positionSon and positionSonSon, as
 * plain fields; nothing links or validates them, so each stays null until its setter runs.
 */
package www.youcku.com.youcheku.bean;

public class TableAbnormal {
    private String position;
    private String positionSon;
    private String positionSonSon;

    public String getPosition() {
        return position;
    }

    public String getPositionSon() {
        return positionSon;
    }

    public String getPositionSonSon() {
        return positionSonSon;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public void setPositionSon(String positionSon) {
        this.positionSon = positionSon;
    }

    public void setPositionSonSon(String positionSonSon) {
        this.positionSonSon = positionSonSon;
    }
}
