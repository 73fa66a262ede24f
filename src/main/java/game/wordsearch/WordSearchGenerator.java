package game.wordsearch;

import java.util.ArrayList;
import java.util.Random;

/**
 * Main functions to generate WordSearch Board
 */
public class WordSearchGenerator {
    public final Random random;

    public WordSearchGenerator(Random random){
        this.random = random;
    }

    /**
     * Place the given word in a random position of the given board.
     * If it cannot be placed on this board it should throw "WordCollisionException" so that
     * the generator should try with another board.
     *
     * @throws WordCollisionException if cannot perform the insert of the word without collision
     * */
    public Board placeWord(Board board, String word, int level) throws GameException, WordCollisionException {
        Board resultBoard = board.clone();
        int wordLen = word.length();

        //Pick a random direction allowed by the level: horizontal, vertical or diagonal
        int vectorX[], vectorY[];
        int valX, valY;
        // direction[0] steps rows and direction[1] steps columns. Level 0 yields only (0,1) or
        // (1,0). Level 1 also allows (1,1). Level 2 allows all eight directions, and a zero step
        // is replaced by a random ±1 on one axis.
        switch (level){
            case 0:
                // easy
                vectorX = new int[]{0,1};
                vectorY = new int[]{0,1};
                int indexX = random.nextInt(vectorX.length);
                valX = vectorX[indexX];
                int indexY = random.nextInt(vectorY.length);
                valY = vectorY[indexY];
                if (valX == valY && valX == 0){
                    if (random.nextBoolean()){
                        valX = 1;
                    } else {
                        valY = 1;
                    }
                } else if (valX == valY && valX == 1){
                    if (random.nextBoolean()){
                        valX = 0;
                    } else {
                        valY = 0;
                    }
                }
                break;
            case 1:
                // medium
                vectorX = new int[]{0,1};
                vectorY = new int[]{0,1};
                indexX = random.nextInt(vectorX.length);
                valX = vectorX[indexX];
                indexY = random.nextInt(vectorY.length);
                valY = vectorY[indexY];
                if (valX == valY && valX == 0){
                    if (random.nextBoolean()){
                        valX = 1;
                    } else {
                        valY = 1;
                    }
                }
                break;
            case 2:
                // hard
                vectorX = new int[]{-1,0,1};
                vectorY = new int[]{-1,0,1};
                indexX = random.nextInt(vectorX.length);
                valX = vectorX[indexX];
                indexY = random.nextInt(vectorY.length);
                valY = vectorY[indexY];
                if (valX == valY && valX == 0){
                    if (random.nextBoolean()){
                        if (random.nextBoolean()){
                            valX = -1;
                        } else {
                            valX = 1;
                        }
                    } else {
                        if (random.nextBoolean()){
                            valY = -1;
                        } else {
                            valY = 1;
                        }
                    }
                }
                break;
            default:
                throw new GameException("Invalid level, options: 0|1|2");
        }

        int direction[] = new int[]{valX, valY};

        //Calculate the minimum and maximum row and column start location
        int maxStart[] = new int[2];
        int minStart[] = new int[2];
        int start[] = new int[2];
        // Bounds keep the whole word inside the grid. Size 10, length 4: step +1 gives start in
        // [0, 6]; step -1 gives minStart 3 and maxStart 9; step 0 gives [0, 9].
        for (int i = 0; i < 2; i++) {
            minStart[i] = direction[i]>=0? 0: wordLen-1;
            maxStart[i] = direction[i]<=0? resultBoard.grid.length - 1: resultBoard.grid.length - wordLen;
            //Determine start point
            start[i] = minStart[i] + (maxStart[i]-minStart[i]>0? random.nextInt(maxStart[i]-minStart[i]+1):0);
        }

        //Place the words
        for (int i = 0; i < wordLen; i++)
        {
            int row = start[0] + direction[0] * i;
            int col = start[1] + direction[1] * i;

            // A cell may be blank or already hold the same letter, so crossing words can share
            // letters.
            if (resultBoard.grid[row][col] == ' ' || resultBoard.grid[row][col] == word.charAt(i)) {
                resultBoard.grid[row][col] = word.charAt(i);
            } else {
                throw new WordCollisionException("Word cannot take this place");
            }
        }

        return resultBoard;
    }

    /**
     * Generate a character grid of the given size.
     * Then place the words randomly on the board.
     * */
    public Board generateBoard(int size, ArrayList<String> words, int level) throws GameException {
        // Retries with a fresh blank grid until every word fits; GameException is the only other
        // way out.
        while (true){
            //Create a grid
            char[][] grid = new char[size][size];

            //Empty the array
            for (int i = 0; i < size; i++) {
                for (int j = 0; j < size; j++) {
                    // A space marks an empty cell, which placeWord treats as free.
                    grid[i][j] = ' ';
                }
            }

            Board resultBoard = new Board(grid);

            try {
                // The counter spans all words of this grid, so more than 1000 collisions in total
                // abandon the grid, not just one word.
                int collisions = 0;
                for (String word: words){
                    boolean collided;
                    do {
                        collided = false;
                        try{
                            // place the word on the board and then solve for collision
                            resultBoard = placeWord(resultBoard, word, level);
                        }catch (WordCollisionException e){
                            System.err.println("collision detected");
                            collided = true;
                            if (collisions > 1000){
                                throw new WordCollisionException("bigger collision detected");
                            }
                            collisions++;
                        }
                    }while (collided);

                }
                // An empty word list returns the blank grid.
                return resultBoard;
            } catch (WordCollisionException e) {
                e.printStackTrace();
            }
        }
    }
}
