/*
 * Returns a random index in [0, limit) from a fresh Random, and limit must be positive.
 */
package game.wordsearch;

import java.util.Random;

public class RandomSource {

	public int nextIndex(int limit) {
		return (new Random()).nextInt(limit);
	}

}
