/*
 * Keeps score entries in one record store as text of the form name#score. The constructor opens or
 * creates the store and seeds it. appendEntry adds a record, updateEntry overwrites one by id, and
 * readEntry splits a record at its first '#' back into a ScoreRecord. Every failure in these
 * methods is printed, not thrown.
 */
package unnamed;

import javax.microedition.rms.RecordStore;

public class ScoreStore{
    
    /*Class to access RMS*/
    
    private RecordStore store; 
    /**
     * Every instance opens the same store under this name, so all screens share its records.
     */
    private String storeName = "prit";
    
    public int initialScore = 0;
    public int initialBest = 10;
    
    public ScoreStore() {

        try {
            
            store = RecordStore.openRecordStore(storeName, true); //returns RMS
            
            // Each ScoreStore adds one "Player#0" record while the store holds fewer than two, so
            // the first two seed records 1 and 2; record 2 keeps the best score.
            if (store.getNumRecords() < 2) appendEntry("Player", "0");
            
        } catch (Exception e) {
            // If opening fails, store stays null, and each later call fails inside its own try and
            // is printed.
            e.printStackTrace();
            
        }
    }
    
   
    public void appendEntry(String name, String score) { //adds 'data' string to RMS
        
        // Encoded with the platform default charset, which readEntry also uses for decoding.
        byte [] data = (name+"#"+score).getBytes();
        
        try {
            store.addRecord(data, 0, data.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public void updateEntry(String name, String score, int entryIndex) {
        
        byte [] data = (name+"#"+score).getBytes();
        
        try {
            // Record ids start at 1, so entryIndex must name an existing record. A missing id is
            // printed and ignored.
            store.setRecord(entryIndex, data, 0, data.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    
    public ScoreRecord readEntry(int entryIndex) {
        
        byte [] data = null;
        ScoreRecord scr = new ScoreRecord();
        
        try {
            data = store.getRecord(entryIndex);
            String temp = new String(data);
            // For "Player#0" the name is "Player" and the score is 0. Text without '#' throws here
            // and leaves the defaults: name null and scores 0.
            scr.name = temp.substring(0, temp.indexOf("#"));
            scr.score = Integer.parseInt(temp.substring(temp.indexOf("#") + 1));
            scr.bestScore = Integer.parseInt(temp.substring(temp.indexOf("#") + 1));
            
        } catch (Exception e) {
            e.printStackTrace();
            
        }
        
        return scr;
        
    }
    
}
