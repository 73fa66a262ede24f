/*
 * Wraps a character grid kept as a public field that callers read and change directly, with a
 * row-by-row copy and a text rendering in which letters are separated by spaces.
 */
package game.wordsearch;

public class Board {
    public char[][] grid;

    public Board(char[][] grid) {
        this.grid = grid;
    }

    @Override
    public Board clone() {
        // The copy is square, sized by the row count, and each row is copied into it.
        char[][] newGrid= new char[grid.length][grid.length];

        for (int i = 0; i < grid.length ; i++) {
            System.arraycopy(grid[i], 0, newGrid[i], 0, grid[i].length);
        }
        return new Board(newGrid);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();

        for (int i = 0; i < grid.length; i++) {
            for (int j = 0; j < grid[i].length - 1; j++) {
                result.append(grid[i][j]).append(" ");
            }
            // The last letter of each row is written apart so that it is followed by a newline
            // rather than a space.
            result.append(grid[i][grid[i].length-1]).append("\n");
        }

        return result.toString();
    }
}
