/*
 * Holds one parsed score entry: a name, a score and a best score.
 */
package unnamed;

public class ScoreRecord {
    
    public String name;
    public int score;
    public int bestScore;
    
}
