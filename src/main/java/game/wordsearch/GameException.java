package game.wordsearch;

/**
 * A class to define a 'Game' exception, whatever it is
 */
public class GameException extends Throwable {
    /**
     * Extends Throwable, not Exception, so catch (Exception e) blocks do not catch it.
     */
    public GameException(String message) {
        super(message);
    }
}
