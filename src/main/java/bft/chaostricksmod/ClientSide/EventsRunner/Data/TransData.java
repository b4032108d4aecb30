/*
 * Holds one text in three languages, in public fields named by language code.
 */
package bft.chaostricksmod.ClientSide.EventsRunner.Data;

public class TransData {

    public String RU;
    public String EN;
    public String ES;

    public TransData(String ru, String en, String es) {
        RU = ru;
        EN = en;
        ES = es;
    }
}
