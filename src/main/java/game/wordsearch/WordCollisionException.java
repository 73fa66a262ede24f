/*
 * Checked exception, since it extends Throwable, carrying only a message.
 */
package game.wordsearch;

/**
 * Handle Collision error
 */
public class WordCollisionException extends Throwable {
    public WordCollisionException(String message){
        super(message);
    }
}
