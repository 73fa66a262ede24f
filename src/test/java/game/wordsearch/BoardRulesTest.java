/*
 * Checks the word-search generator and the colour palette, using fixed Random seeds so every run
 * repeats. directions places "ABC" 300 times on a blank 10x10 board and turns each placement into
 * a one-cell step. The tests then compare the set of steps for each level, check the errors
 * placeWord raises, scan every line of a built puzzle for its words, and follow ColorPalette
 * through one full cycle of takes.
 */
package game.wordsearch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BoardRulesTest {

    /**
     * A 10x10 board with every cell set to one letter: ' ' gives an empty board, and 'A' gives one
     * where any other letter clashes.
     */
    private static Board filled(char letter) {
        char[][] grid = new char[10][10];
        for (char[] row : grid) {
            Arrays.fill(row, letter);
        }
        return new Board(grid);
    }

    private static Set<String> directions(int level) throws Throwable {
        WordSearchGenerator generator = new WordSearchGenerator(new Random(level));
        Set<String> seen = new HashSet<>();
        for (int i = 0; i < 300; i++) {
            char[][] grid = generator.placeWord(filled(' '), "ABC", level).grid;
            // Scans cells by index k = row * 10 + col. A and C each appear once on a blank board,
            // so the last match is the only one.
            int a = 0, c = 0;
            for (int k = 0; k < 100; k++) {
                a = grid[k / 10][k % 10] == 'A' ? k : a;
                c = grid[k / 10][k % 10] == 'C' ? k : c;
            }
            // Halving the offset from A to C gives the step. For example, A at 23 and C at 43 give
            // dr = (4 - 2) / 2 = 1 and dc = 0, a downward step, so B must be at 33.
            int dr = (c / 10 - a / 10) / 2, dc = (c % 10 - a % 10) / 2;
            assertEquals('B', grid[a / 10 + dr][a % 10 + dc]);
            seen.add(dr + "," + dc);
        }
        return seen;
    }

    /** placeWord: level 0 steps right or down, level 1 also down-right, level 2 in all eight directions. */
    @Test
    public void placeWordDirectionsByLevel() throws Throwable {
        // Set equality fails if a direction outside the level appears, and also if an allowed one
        // never shows up in the 300 seeded draws.
        assertEquals(Set.of("0,1", "1,0"), directions(0));
        assertEquals(Set.of("0,1", "1,0", "1,1"), directions(1));
        assertEquals(Set.of("0,1", "1,0", "1,1", "1,-1", "0,-1", "-1,-1", "-1,0", "-1,1"), directions(2));
    }

    /** placeWord: a clash throws WordCollisionException, an equal letter may be crossed, level 3 throws GameException. */
    @Test
    public void placeWordErrors() throws Throwable {
        WordSearchGenerator generator = new WordSearchGenerator(new Random(1));
        // Every cell holds 'A', so the 'B' clashes wherever the word is placed.
        assertThrows(WordCollisionException.class, () -> generator.placeWord(filled('A'), "AB", 1));
        // Each letter of "AAA" equals the 'A' already in its cell, so crossing must not throw.
        generator.placeWord(filled('A'), "AAA", 2);
        assertThrows(GameException.class, () -> generator.placeWord(filled(' '), "AB", 3));
    }

    /** WordSearchPuzzle: no word of 10+ letters or twice; 9 (6 weird) distinct words placed among uppercase letters. */
    @Test
    public void puzzleBuildsGrid() throws Throwable {
        assertTrue(new WordSearchPuzzle("characters", 0).words.contains("cervantes"));
        String[] types = {"characters", "places", "expressions", "weird"};
        int[][] steps = {{0, 1}, {1, 0}, {1, 1}, {1, -1}};
        for (int t = 0; t < 4; t++) {
            // t % 3 gives levels 0, 1, 2 and 0 across the four types.
            WordSearchPuzzle puzzle = new WordSearchPuzzle(types[t], t % 3);
            assertEquals(new HashSet<>(puzzle.words).size(), puzzle.words.size());
            puzzle.words.forEach(word -> assertTrue(word, word.length() < 10));
            List<ArrayList<String>> grid = puzzle.buildGrid(10);
            StringBuilder lines = new StringBuilder();
            // k covers 400 lines. k / 100 picks the direction (right, down, down-right or
            // down-left), k / 10 % 10 the start row and k % 10 the start column. Each line runs
            // until it leaves the grid.
            for (int k = 0; k < 400; k++) {
                for (int r = k / 10 % 10, c = k % 10; r < 10 && c >= 0 && c < 10; r += steps[k / 100][0], c += steps[k / 100][1]) {
                    assertTrue(grid.get(r).get(c).matches("\\p{Lu}"));
                    lines.append(grid.get(r).get(c));
                }
                // '|' keeps a match from running across the end of one line into the next.
                lines.append('|');
            }
            assertEquals(10, grid.size());
            // The HashSet counts distinct entries: 9 for each type except weird, which has 6.
            assertEquals(t == 3 ? 6 : 9, new HashSet<>(puzzle.wordEntries).size());
            for (List<String> entry : puzzle.wordEntries) {
                String word = entry.get(0);
                // Reading a line backwards covers the four opposite directions, so a word also
                // counts when its reverse appears.
                assertTrue(word, lines.indexOf(word) >= 0 || lines.indexOf(new StringBuilder(word).reverse().toString()) >= 0);
            }
        }
    }

    /** ColorPalette: each take removes one entry, so no colour repeats until all are used; then the list is reloaded. */
    @Test
    public void paletteUsesEveryColourOnce() {
        ColorPalette palette = new ColorPalette(RuntimeEnvironment.getApplication());
        List<Integer> left = new ArrayList<>(palette.colors);
        int size = left.size();
        // Each take must remove a colour still in the copy, which proves no colour came out twice.
        for (int i = 1; i <= size; i++) {
            assertTrue(left.remove((Integer) palette.takeRandomColor()));
            assertEquals(size - i, palette.colors.size());
        }
        // Once every colour is used, the next take leaves the list at full size with the returned
        // colour still in it.
        int next = palette.takeRandomColor();
        assertTrue(palette.colors.contains(next));
        assertEquals(size, palette.colors.size());
        // 0x80FF2010 splits into alpha 0x80 = 128, red 0xFF = 255, green 0x20 = 32 and blue 0x10 =
        // 16. The expected array lists red, green and blue, then alpha.
        assertArrayEquals(new int[]{255, 32, 16, 128}, palette.splitArgb(0x80FF2010));
    }
}
