/**
 * LoveCalc keeps a field of this type but calls none of its members.
 */
public class Highscore{

}
