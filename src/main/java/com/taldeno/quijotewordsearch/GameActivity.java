package com.taldeno.quijotewordsearch;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Vibrator;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import b.b.c.h;
import b.i.a.c_2;

import game.wordsearch.BoardTouchListener;
import game.wordsearch.ColorPalette;
import game.wordsearch.FinishGameDialogFragment;
import game.wordsearch.FloatPoint;
import game.wordsearch.GameException;
import game.wordsearch.GameOverDialogFragment;
import game.wordsearch.GameTimerTask;
import game.wordsearch.HighScoreStore;
import game.wordsearch.LetterView;
import game.wordsearch.PrivacyConsentManager;
import game.wordsearch.RandomSource;
import game.wordsearch.ScreenMetrics;
import game.wordsearch.SelectionDrawable;
import game.wordsearch.WordSearchPuzzle;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Game screen: builds the board of LetterViews row by row, turns drags into selections, matches
 * them against the puzzle's words and times the game.
 */
public class GameActivity extends h {

    public ProgressDialog loadingDialog; //A progress dialog to inform the user while the board is being created
    public LinearLayout boardLayout; //The principal layout where the board is drawn
    public LinearLayout adsLayout; //The layout where ads can be placed
    public LinearLayout wordsLayout; //The layout where the words are drawn
    /**
     * Indexed [row][col]; each entry is the text of one cell.
     */
    public ArrayList<ArrayList<String>> letterGrid; //The board
    public TextView showActiveTextView; //The textview where the words to search are shown
    public TextView chronometerTextView; //The textview where the time is shown
    public TextView numWordsTextView; //The textview where the found words are shown
    public Context context; //The context of the current activity
    public Resources resources; //The resources, used to look up the icon drawables and strings
    public int boardSize = 9; //The side of the game board
    public int difficulty = 0; //The difficulty level
    public RandomSource random;
    public WordSearchPuzzle puzzleGenerator; //The game board generator
    public HighScoreStore preferencesManager; //Wrapper around the shared preferences
    public c_2 dialogFragment; //The dialog shown when the game ends
    public int wordColor; //The color of the next found word
    public ScreenMetrics screenMetrics; //A class to check the screen metrics
    public int fivePercentOfSize = 0; //Part of the phone resolution
    public int totalWords = 0; //The total words
    public int foundWords = 0; //The found words
    public int tenPercentOfSize = 0; //A part of the phone resolution
    public PrivacyConsentManager adsHelper = null; //Provides the banner ad
    public ArrayList<String> selectedLetters; //The letters under the user's finger at the moment
    public ArrayList<LetterView> selectedCells; //The cells under the user's finger at the moment
    public List<int[][]> currentSelections; //The words selected at the moment
    public List<int[][]> foundSelections; //The words found
    public ColorPalette colorPalette; //Provides the colors for the found words
    public String gameType = ""; //String to hold the gametype
    public ImageView wordsSelectionImage;
    public ImageView finalWordsSelectionImage;
    public String iconWordsText = ""; //The string to hold the text for the icon words   
    public int gameMode = 0;
    public Timer timer;   
    public boolean isForLeaders = false;
    public long elapsedTime;
    /**
     * Shared by every icon ImageView added to the words row.
     */
    public LinearLayout.LayoutParams iconLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, 
        ViewGroup.LayoutParams.WRAP_CONTENT); 
    public FloatPoint minCorner;
    public FloatPoint maxCorner;
    public FloatPoint dragStart;
    public FloatPoint dragEnd;
    public boolean wordFound = false;
   
    
    /**
     * Reads the game settings from the intent, builds the helpers and views, starts the board
     * build in the background and decides whether to show a banner.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game);
        
        this.context = this;
        
        this.resources = getResources();

        Bundle bundle = getIntent().getExtras();        

        // Without extras gameType stays "" and difficulty 0, which gives gameMode 3 below.
        if (bundle != null) {
            this.gameType = bundle.getString("TYPE_GAME", "normal");
            this.difficulty = bundle.getInt("TYPE_DIFFICULT", 0);
            this.isForLeaders = bundle.getBoolean("IS_FOR_LEADERS", false);           
        }
        
        // Any type not listed here, including the default "normal", maps to gameMode 3.
        if (gameType.equals("characters")) {
            
            this.gameMode = 0;//characters
            
        } else if (gameType.equals("places")) {
            
            this.gameMode = 1;//places
            
        } else if (gameType.equals("expressions")) {
            
            this.gameMode = 2;//expressions
            
        } else {
            
            this.gameMode = 3;//weirdlings and any other type
            
        }    
       
                              
        random = new RandomSource();
        colorPalette = new ColorPalette(context);
        
        puzzleGenerator = new WordSearchPuzzle(gameType, difficulty);        
        preferencesManager = new HighScoreStore(context);
        this.screenMetrics = new ScreenMetrics(this, this.context);
                
        this.currentSelections = new ArrayList<int[][]>();
        this.foundSelections = new ArrayList<int[][]>();
        
        loadingDialog = new ProgressDialog(this);   
        loadingDialog.setMessage("Loading...");
        
        boardLayout = (LinearLayout) findViewById(R.id.boardLinearLayout);
        adsLayout = (LinearLayout) findViewById(R.id.ll_game_ads);
        wordsLayout = (LinearLayout) findViewById(R.id.wordsLinearLayout);
        
        showActiveTextView = (TextView) findViewById(R.id.showActiveTextview);
        chronometerTextView = (TextView) findViewById(R.id.chronometerTextView); 
        numWordsTextView = (TextView) findViewById(R.id.numWordsTextView);
        
        RelativeLayout wordsContainer = (RelativeLayout) findViewById(R.id.words_container);
       
        wordsSelectionImage = (ImageView)findViewById(R.id.words_selection);
        finalWordsSelectionImage = (ImageView)findViewById(R.id.final_words_selection);
        
      
        //Read the board size from the preferences
        this.boardSize =  this.preferencesManager.preferences.getInt("NUM_CHARACTERS_CELL", 10);
                        
        // This Timer is never scheduled; onPostExecute cancels it through stopTimer and creates
        // the one that runs.
        this.timer = new Timer();
        
        loadingDialog.show();
        
        // The board size must be read before the task starts, since doInBackground builds the grid
        // from boardSize. The stored value, 10 when unset, replaces the field's 9.
        new LoadBoardTask().execute();


        //Check when the last time a banner ad was shown
        adsHelper = new PrivacyConsentManager(this.context);
        //Let's see if already passed sufficient time since the last banner show
        long lastBannerSeconds = preferencesManager.preferences.getLong("LAST_TIME_BANNER", -1);
        // The stored value is in seconds. A banner is added, and the time stored, only when more
        // than 30 seconds have passed: stored 1000 with now 1031 shows
        // one, now 1030 does not. With nothing stored (-1) a banner is always shown.
        if (lastBannerSeconds != -1) {
            //Convert to seconds
            // Dividing by 1000 turns milliseconds into whole seconds, the unit stored under
            // LAST_TIME_BANNER.
            long now = System.currentTimeMillis()/1000;
            if((now-lastBannerSeconds)>30){
                SharedPreferences.Editor prefsEditor = preferencesManager.preferences.edit();
                prefsEditor.putLong("LAST_TIME_BANNER", now);
                prefsEditor.commit();

                //Get an ad view 
                View banner = adsHelper.createAdView(this);
                //Show it
               
                adsLayout.addView(banner);
            }
        } else {
            //If never shown, we can show it
            long now = System.currentTimeMillis()/1000;
            SharedPreferences.Editor prefsEditor = preferencesManager.preferences.edit();
            prefsEditor.putLong("LAST_TIME_BANNER", now);
            prefsEditor.commit();
            //Get an ad view
            View banner = adsHelper.createAdView(this);
            //Show it
           
            adsLayout.addView(banner);
        }

    }
    
    /**
     * Stops the timer and drops pending messages on every cell's handler, so nothing runs against
     * the destroyed views.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        
        
        stopTimer();
        
        //As the user can exit the game at any moment, just be sure to remove all the handlers
        for (int row = 0; row < boardLayout.getChildCount(); row++) {
            // The casts rely on boardLayout holding only row LinearLayouts of LetterViews, as
            // built in onPostExecute.
            LinearLayout boardRow = (LinearLayout) boardLayout.getChildAt(row);
            for (int col = 0; col < boardRow.getChildCount(); col++) {
                LetterView cellView = (LetterView) boardRow.getChildAt(col);
                if (cellView.refreshHandler != null) {
                    cellView.refreshHandler.removeCallbacksAndMessages(null);
                }
            }
        }
      
        
        if (letterGrid != null) {
            for (int i = 0; i < letterGrid.size(); i++)
                letterGrid.get(i).clear();
            letterGrid.clear();
        }
    }
    
    /**
     * Builds the letter grid off the UI thread, then lays out the cells, the word list and the
     * timer on it.
     */
    public class LoadBoardTask extends AsyncTask<Void, Void, Boolean> {
        public final GameActivity activity = GameActivity.this;
        
        /**
         * The constructor runs on the calling thread before execute, so the board is emptied and
         * the selection lists exist before any cell is added.
         */
        public LoadBoardTask() {
            boardLayout.removeAllViews();
            selectedLetters = new ArrayList<String>();
            selectedCells = new ArrayList<LetterView>();
        }

        @Override
        public Boolean doInBackground(Void... params) {
            //Create the puzzle
            try {
                letterGrid = puzzleGenerator.buildGrid(boardSize);
            } catch (GameException e) {
                e.printStackTrace();
            }
            // The returned flag is always true and onPostExecute does not read it.
            return true;
        }

        @SuppressLint("ClickableViewAccessibility") 
        @Override
        public void onPostExecute(Boolean result) {
            foundWords = 0;
            totalWords = puzzleGenerator.wordEntries.size();
            numWordsTextView.setText(foundWords+"/"+Integer.toString(totalWords));

            final int rows = boardSize;
            final int cols = boardSize;

            // Each cell is a square of the screen width divided by boardSize, e.g. 1080 px / 10
            // gives 108 px.
            final double newLetterWidth = (double) screenMetrics.width / boardSize;
            final float letterTextSize = getResources().getDimensionPixelSize(R.dimen.text_size_board);

            LinearLayout.LayoutParams cellParams = new LinearLayout.LayoutParams((int)newLetterWidth, (int)newLetterWidth,0);
            
            
            for (int row = 0; row < rows; row++) {
                LinearLayout lineLayout = new LinearLayout(context);
                lineLayout.setOrientation(LinearLayout.HORIZONTAL);
                lineLayout.setGravity(Gravity.CENTER);
                lineLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                
                for (int col = 0; col < cols; col++) {

                    // LetterView takes the column before the row, so its x is the column and its y
                    // the row, matching getCellView.
                    LetterView cell = new LetterView(context, (int)newLetterWidth, letterGrid.get(row).get(col), col, row, letterTextSize);
                    cell.setLayoutParams(cellParams);
                    cell.setTag(R.id.rowId, row);
                    cell.setTag(R.id.viewId, col);
                    cell.setTag(row + "-" + col);               
                    
                    lineLayout.addView(cell);
                   
                }
                
           
                boardLayout.addView(lineLayout);
             
            }      
            
            
            // The overlays are made as tall as the grid from the same whole-pixel cell size, e.g.
            // 10 × 108 = 1080 px, so highlights line up with the cells.
            wordsSelectionImage.getLayoutParams().height = boardSize * (int)newLetterWidth;
            finalWordsSelectionImage.getLayoutParams().height = (int)newLetterWidth * boardSize;
            wordsSelectionImage.requestLayout();
            finalWordsSelectionImage.requestLayout();
            
            
            wordColor = colorPalette.takeRandomColor();
           
            // A 1920 px tall screen gives 96 and 192.
            fivePercentOfSize = (screenMetrics.height * 5 / 100);
            tenPercentOfSize = (screenMetrics.height * 10 /100);

            //Set the touch listener to the boardLayout
           
            boardLayout.setOnTouchListener(new BoardTouchListener(this));
            

           
           
            if (gameType.equals("icons")) {//Show the icons to find

                wordsLayout.removeAllViews();

                ImageView imageView;

                ArrayList<ArrayList<String>> wordLists = puzzleGenerator.getShuffledEntries();

                for (ArrayList<String> wordEntry : wordLists) {

                    //Get the word to search
                    StringBuilder builder = new StringBuilder();

                    for (String part : wordEntry) {
                        builder.append(part);
                    }
                   
                    String wordToSearch= builder.toString();
                    
                    // Each entry is padded with a space on both sides, the same form used for the
                    // word list text.
                    iconWordsText = iconWordsText+" "+wordToSearch+" ";

                    // The drawable and the view tag share the name "icon_" plus the lowercased
                    // word; the tag is how the image is found and removed once the word is found.
                    String wordThumb = "icon_"+wordToSearch.toLowerCase(); 

                    imageView = new ImageView(context);
                    imageView.setImageResource(resources.getIdentifier(wordThumb , "drawable", getPackageName()));
                    imageView.setTag(wordThumb);
                    imageView.setLayoutParams(iconLayoutParams);

                    wordsLayout.addView(imageView);
                }

            } else {//Game with words

                ArrayList<ArrayList<String>> wordLists = puzzleGenerator.getShuffledEntries();

                for (ArrayList<String> wordEntry : wordLists) {

                    //Get the word to search
                    StringBuilder builder = new StringBuilder();

                    for (String part : wordEntry) {
                        builder.append(part);
                    }                   

                    // Each word is appended as " WORD " so it can later be removed by that exact
                    // padded form.
                    String wordToSearch= builder.toString();

                    //Extract the entry word and show it

                    showActiveTextView.setText(showActiveTextView.getText()+" "+wordToSearch+" ");
                   

                }

            }
            
            
            //Start the timer 
            elapsedTime = 0;
            chronometerTextView.setText("  0 s");
            
            // A cancelled Timer cannot take new tasks, so the one from onCreate is cancelled and a
            // new one scheduled every 100 ms after a 100 ms delay.
            stopTimer();
            timer = new Timer();
            TimerTask tick = new GameTimerTask(this);
            timer.scheduleAtFixedRate(tick, 100, 100);
           
            
            // The dialog shown in onCreate stays up until the board, word list and timer are
            // ready.
            loadingDialog.dismiss();
            
        }//on post execute

        @Override
        public void onProgressUpdate(Void... values) {

        }
    }
    
       
    
    //direction: 0 horizontal, 1 vertical, anything else diagonal
    public void 	selectWordCells(int direction, FloatPoint startLetter, FloatPoint endLetter){

        // Rebuilds selectedLetters and selectedCells from the drag and marks a listed word found
        // when they spell it forwards or backwards. Coordinates are cell indexes: x is the column,
        // y the row. Straight lines read minCorner/maxCorner and diagonals read
        // dragStart/dragEnd, so the caller must have assigned those fields first.
        if ((startLetter == null) || (endLetter == null)) {
            // A null end point leaves the previous selection and every list untouched.
            return;
        }

        // Sorting the two ends into min and max makes the straight walks below always run left to
        // right or top to bottom, whichever way the finger moved.
        if ((direction == 0) || (direction == 1)) {

            //Horizontal or vertical movement, so the diagonals are not important
            if (startLetter.x > endLetter.x) {
                minCorner.x = endLetter.x;
                maxCorner.x = startLetter.x;
            } else {
                minCorner.x = startLetter.x;
                maxCorner.x = endLetter.x;
            }

            if (startLetter.y > endLetter.y) {
                minCorner.y = (endLetter.y);
                maxCorner.y = (startLetter.y);
            } else {
                minCorner.y = (startLetter.y);
                maxCorner.y = (endLetter.y);
            }

        }
        
        currentSelections.clear();

        if (direction == 0) {
            // horizontal movement,left to right

            selectedLetters.clear();
            selectedCells.clear();
            // Fresh lists replace the cleared ones, so a list reference taken before this call
            // stays empty and never sees the new cells.
            selectedLetters = new ArrayList<String>();
            selectedCells = new ArrayList<LetterView>();
            
           int startX = (int) minCorner.x;
           int startY = (int) minCorner.y;
           int endX = (int) maxCorner.x;
                

           // Cells are always collected left to right, so a word dragged right to left is only
           // matched by the reversed comparison below.
           for (int x = startX; x <= endX; x++) {

                LetterView letterView = (LetterView) getCellView(x, startY);

                selectedLetters.add(letterView.getLetter());
                

               selectedCells.add(letterView);

            }
            


        } else if (direction == 1) {
            // vertical movement, top to bottom

            selectedLetters.clear();
            selectedCells.clear();
            selectedLetters = new ArrayList<String>();
            selectedCells = new ArrayList<LetterView>();

            
            int startX = (int) minCorner.x;
            int startY = (int) minCorner.y;
            int endY = (int) maxCorner.y;

            // Cells are always collected top to bottom, whatever the drag direction.
            for (int y = startY; y <= endY; y++) {

                LetterView letterView = (LetterView) getCellView(startX, y);

                selectedLetters.add(letterView.getLetter());
               
               selectedCells.add(letterView);

            }
            
            

        } else {
            //Diagonal
            if (startLetter.x > endLetter.x) {
                //From the right

                if (startLetter.y > endLetter.y) {//Move from the bottom-right to the top-left

                    // Any exception ends the walk; the cells gathered up to that point stay
                    // selected.
                    try {
                        selectedLetters.clear();
                        selectedCells.clear();
                        selectedLetters = new ArrayList<String>();
                        selectedCells = new ArrayList<LetterView>();
                        
                        // Walks up and to the left: x falls from the start to the end column and y
                        // falls by one for each collected cell.
                        int startX = (int) dragStart.x;
                            int startY = (int) dragStart.y;
                            int endX = (int) dragEnd.x;
                            int endY = (int) dragEnd.y;
                        //Collect the letters along the diagonal
                         for (int x = startX, y=startY; x >= endX; x--) {

                              if ((x >= 0)&&(x<=boardSize)&&(y>=0)&&(y<=boardSize)){
                                
                                LetterView letterView = (LetterView) getCellView(x, y);

                                selectedLetters.add(letterView.getLetter());

                                selectedCells.add(letterView);

                                y--;
                                
                              }  

                        }

                    } catch(Exception exception) {

                    }

                } else {//move from top-right to bottom-left

                    try {  
                        selectedLetters.clear();
                        selectedCells.clear();
                        selectedLetters = new ArrayList<String>();
                        selectedCells = new ArrayList<LetterView>();
                       
                        // Walks down and to the left until the end row; x falls by one for each
                        // collected cell.
                        int startX = (int) dragStart.x;
                        int startY = (int) dragStart.y;
                        int endY = (int) dragEnd.y;
                                                
                        //Collect the letters along the diagonal
                         for (int x = startX, y=startY; y <= endY; y++) {

                              if ((x >= 0)&&(x<=boardSize)&&(y>=0)&&(y<=boardSize)){
                                
                                LetterView letterView = (LetterView) getCellView(x, y);

                                selectedLetters.add(letterView.getLetter());
                                selectedCells.add(letterView);

                                x--;
                               
                              }                             

                        }

                    }catch(Exception exception) {

                    }
                }

            } else {
                //From the left
                if (startLetter.y > endLetter.y) {//Move from the bottom-left to top-right

                    try {
                        selectedLetters.clear();
                        selectedCells.clear();
                        selectedLetters = new ArrayList<String>();
                        selectedCells = new ArrayList<LetterView>();
                        
                        // Walks up and to the right: x rises to the end column while y falls.
                        int startX = (int) dragStart.x;
                        int startY = (int) dragStart.y;
                        int endX = (int) dragEnd.x;
                        
                        //Collect the letters along the diagonal
                         for (int x = startX, y=startY; x <= endX; x++) {

                              if ((x >= 0)&&(x<=boardSize)&&(y>=0)&&(y<=boardSize)){
                                
                                LetterView letterView = (LetterView) getCellView(x, y);

                                selectedLetters.add(letterView.getLetter());

                                selectedCells.add(letterView);

                                y--;
                                
                              }


                        }

                    }catch(Exception exception) {

                    }

                } else {//Move from top-left to bottom-right
                    try { 
                        selectedLetters.clear();
                        selectedCells.clear();
                        selectedLetters = new ArrayList<String>();
                        selectedCells = new ArrayList<LetterView>();
                        
                        // Walks down and to the right: x and y both rise together.
                        int startX = (int) dragStart.x;
                        int startY = (int) dragStart.y;
                        int endX = (int) dragEnd.x;
                        
                     
                        //Collect the letters along the diagonal
                         for (int x = startX, y=startY; x <= endX; x++) {

                              if ((x >= 0)&&(x<=boardSize)&&(y>=0)&&(y<=boardSize)){//Prevent index out of bounds
                                
                                LetterView letterView = (LetterView) getCellView(x, y);

                                selectedLetters.add(letterView.getLetter());
                                 
                                selectedCells.add(letterView);

                                y++;
                                
                              }


                        }

                    }catch(Exception exception) {

                    }
                }

            }

        }
        
        // A match in this call decides the finish check below; the field wordFound is only ever
        // set to true in this class.
        boolean matched = false;
        
        
        if (gameType.equals("icons")) {

            ArrayList<ArrayList<String>> wordLists = puzzleGenerator.getWordEntries();

            for (ArrayList<String> wordEntry : wordLists) {

                //Nothing to match when every selected cell already belongs to a found word
                boolean allCellsFound = true;

                // If every selected cell already belongs to a found word, matching stops for all
                // words. An empty selection counts too, so it matches nothing.
                for (LetterView cellView : selectedCells) {
                    if (!cellView.getIsWord()) {
                        allCellsFound = false;
                        break;
                    }
                }

                if (allCellsFound) {
                    break;
                }

                //Extract the word
                StringBuilder builder = new StringBuilder();

                for (String part : wordEntry) {
                    builder.append(part);
                }                       

                String wordToSearch= builder.toString();


                //Get forward and backward versions of the selection
                StringBuilder selectionForward = new StringBuilder();

                for (String letter : selectedLetters) {
                    selectionForward.append(letter);
                }                        


                String forwardSelection = selectionForward.toString();

                StringBuilder selectionBackward= new StringBuilder(forwardSelection);
                // Both readings of the selection are compared, so cells reading "TAC" match the
                // word "CAT" whichever way the finger moved.
                String backwardSelection = selectionBackward.reverse().toString();


                //If one of them is selected
                if((wordToSearch.equals(forwardSelection))||(wordToSearch.equals(backwardSelection))){

                    this.wordFound = true;
                    matched = true;

                    //The word is found, so we proceed with the game logic continuation

                    //Remove the word from the list to search and color it
                    String updatedText = showActiveTextView.getText().toString();

                    // Each word was added as " WORD " when the board was built. Removing that same
                    // padded form keeps the other entries apart, e.g. " CAT  DOG " becomes " DOG
                    // ".
                    updatedText = updatedText.replaceAll(" "+wordToSearch+" ","");

                    showActiveTextView.setText(updatedText);
                    iconWordsText = iconWordsText.replaceAll(" "+wordToSearch+" ","");


                    // Only the first and last cells are kept as the ends of the highlight. Every
                    // selected cell is flagged as part of a word, so a later drag over flagged
                    // cells alone matches nothing.
                    int count = 0;
                    int x1=0, y1=0, x2= 0, y2=0;
                    for (LetterView charView : selectedCells) {
                         if (count == 0){
                              x1=charView.getArrayX();
                              y1=charView.getArrayY();
                         }
                         else {
                             x2=charView.getArrayX();
                             y2=charView.getArrayY();
                         }
                        

                        charView.isWord = true;

                        count++;

                    }

                    if(count!=0){
                        //When a word is found, the device vibrates for 15ms
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        if (vibrator != null) {
                            vibrator.vibrate(15);
                        }
                        
                        int[] startCell = {x1,y1};                                
                        int[] endCell = {x2,y2};                              
                        int[] colorParts = colorPalette.splitArgb( wordColor);
                        // Each entry is {start cell, end cell, color parts}. SelectionDrawable
                        // redraws every found word from this list, and the live selection overlay
                        // is then emptied.
                        foundSelections.add(
                        new int[][]{
                            startCell,
                            endCell,
                            colorParts
                        }
                        );                               
                        
                        finalWordsSelectionImage.setImageDrawable(new SelectionDrawable(foundSelections,boardSize));
                        
                        currentSelections.clear();
                        
                        wordsSelectionImage.setImageDrawable(null);
                       
                    }
                   

                    //Remove the icon from the bottom section
                    int childCount = wordsLayout.getChildCount();
                    
                    // The loop breaks right after the removal, since childCount was read before it
                    // and the later indexes shift down by one.
                    for (int compIndex = 0; compIndex < childCount; compIndex++) {
                        ImageView iconView = (ImageView) wordsLayout.getChildAt(compIndex);     
                        
                        String tag = "icon_"+wordToSearch.toLowerCase();
                        
                        if (iconView.getTag().equals(tag)) {
                            wordsLayout.removeView(iconView);
                            break;
                        }                                           

                    }

                    foundWords = foundWords + 1;
                    numWordsTextView.setText(Integer.toString(foundWords)+"/"+Integer.toString(totalWords));                           
                   
                    // One selection matches at most one word.
                    break;

                }

            }

        }else {

            ArrayList<ArrayList<String>> wordLists = puzzleGenerator.getWordEntries();

            for (ArrayList<String> wordEntry : wordLists) {

                //Nothing to match when every selected cell already belongs to a found word
                boolean allCellsFound = true;

                for (LetterView cellView : selectedCells) {
                    if (!cellView.getIsWord()) {
                        allCellsFound = false;
                        break;
                    }
                }

                if (allCellsFound) {
                    break;
                }

                //Extract the word
                StringBuilder builder = new StringBuilder();

                for (String part : wordEntry) {
                    builder.append(part);
                }                        

                String wordToSearch= builder.toString();


                //Get forward and backward versions of the selection
                StringBuilder selectionForward = new StringBuilder();

                for (String letter : selectedLetters) {
                    selectionForward.append(letter);
                }                        

                final String forwardSelection = selectionForward.toString();

                StringBuilder selectionBackward = new StringBuilder(forwardSelection);
                final String backwardSelection = selectionBackward.reverse().toString();


                //If one of them is selected
                if((wordToSearch.equals(forwardSelection))||(wordToSearch.equals(backwardSelection))){

                    this.wordFound = true;
                    matched = true;

                    //The word is found, so we proceed with the game logic continuation

                    //Remove the word from the list to search and color it
                    String updatedText = showActiveTextView.getText().toString();

                    updatedText = updatedText.replaceAll(" "+wordToSearch+" ","");

                    showActiveTextView.setText(updatedText);

                    int count = 0;
                    int x1=0, y1=0, x2= 0, y2=0;
                    
                    for (LetterView charView : selectedCells) {
                         if (count == 0){
                              x1=charView.getArrayX();
                              y1=charView.getArrayY();
                         }
                         else {
                             x2=charView.getArrayX();
                             y2=charView.getArrayY();
                         }                               
                          

                        charView.isWord = true;

                        count++;

                    }
                    
                     if(count!=0){
                        //When a word is found, the device vibrates for 15ms
                        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
                        if (vibrator != null) {
                            vibrator.vibrate(15);
                        }
                        
                        int[] startCell = {x1,y1};                                
                        int[] endCell = {x2,y2};                              
                        int[] colorParts = colorPalette.splitArgb( wordColor);
                        foundSelections.add(
                        new int[][]{
                            startCell,
                            endCell,
                            colorParts
                        }
                        );
                                                       
                        finalWordsSelectionImage.setImageDrawable(new SelectionDrawable(foundSelections,boardSize));
                       
                        currentSelections.clear();
                       
                        wordsSelectionImage.setImageDrawable(null);
                        
                    }

                    foundWords = foundWords + 1;
                    numWordsTextView.setText(Integer.toString(foundWords)+"/"+Integer.toString(totalWords));                           
                     
                    break;

                }

            }

        }
               
        // The finish dialog can only open after a match, when the text still listing words to find
        // trims to empty.
        if(matched){            
            
            // A new random color is drawn for the next word to be found.
            wordColor = colorPalette.takeRandomColor();
            
            //We check if all the words were found
            if (gameType.equals("icons")) {
                //If the length of the remaining text is 0, the user found all the words
                if (iconWordsText.trim().equals("")) {

                    showFinishDialog();

                }

            } else {
                //If the length of the remaining text is 0, the user found all the words
                if (showActiveTextView.getText().toString().trim().equals("")) {

                    showFinishDialog();

                }
            }
            
        }//endif for the word match
        
    }  
    
    /**
     * Stops the timer, updates the ad counter and opens one of two result dialogs, chosen by
     * isForLeaders.
     */
    public void showFinishDialog() {
        this.stopTimer();//No need to keep track of time 
        
        //Count the finished games to decide when ads can be shown again
        int finishedGames = preferencesManager.preferences.getInt("ACTUAL_TOTAL_NUM_TO_SHOW_ADS", 0) + 1;
        // Every second finished game resets the counter to 0 and sets CAN_SHOW_ADS, e.g. stored 1
        // becomes 2 and triggers the reset. The flag is never cleared in this class.
        if (finishedGames >= 2) {
            SharedPreferences.Editor prefsEditor = preferencesManager.preferences.edit();
            prefsEditor.putInt("ACTUAL_TOTAL_NUM_TO_SHOW_ADS", 0);
            prefsEditor.commit();
            SharedPreferences.Editor adsEditor = preferencesManager.preferences.edit();
            adsEditor.putBoolean("CAN_SHOW_ADS", true);
            adsEditor.commit();
        } else {
            SharedPreferences.Editor prefsEditor = preferencesManager.preferences.edit();
            prefsEditor.putInt("ACTUAL_TOTAL_NUM_TO_SHOW_ADS", finishedGames);
            prefsEditor.commit();
        }
        
        if (isForLeaders) {
            // Dividing by 1000.0 keeps the fraction, e.g. 83500 becomes "83.5 s".
            String message = resources.getString(R.string.game_overcome) + " " + elapsedTime / 1000.0 + " s";
            FinishGameDialogFragment finishDialog = new FinishGameDialogFragment();
            Bundle args = new Bundle();
            args.putString("message", message);
            args.putDouble("time", elapsedTime / 1000.0);
            // This dialog gets gameMode under "level"; the other gets difficulty under "level"
            // and gameMode under "typeGame".
            args.putInt("level", gameMode);
            finishDialog.V(args);
            dialogFragment = finishDialog;
            finishDialog.c0(l(), "SendGoogleDialogFragment");
        } else {
            String message = elapsedTime / 1000.0 + " s";
            GameOverDialogFragment gameOverDialog = new GameOverDialogFragment();
            Bundle args = new Bundle();
            args.putString("message", message);
            args.putInt("level", difficulty);
            args.putInt("typeGame", gameMode);
            gameOverDialog.V(args);
            dialogFragment = gameOverDialog;
            gameOverDialog.c0(l(), "GameOverDialogFragment");
        }

    }
    
    
    /**
     * Does nothing when there is no timer, so it can be called more than once. The field is nulled
     * because a cancelled Timer cannot be scheduled again.
     */
    public void stopTimer() {
            
            if (this.timer != null) {
                this.timer.cancel();
                this.timer = null;
            }
    }

    /**
     * Same row is tested first, so two equal points give 0. A null start gives -1, which
     * selectWordCells treats as diagonal; to must not be null when from is not.
     */
    public int getDirection(FloatPoint from, FloatPoint to) {
        int returnedDirection = -1;
        if (from != null) {
            if (from.y == to.y) {
                returnedDirection = 0;
            } else {
                if (from.x == to.x) {
                    returnedDirection = 1;
                } else {
                    returnedDirection = 2;
                }
            }
        }
        return returnedDirection;
    }
    
    /**
     * boardLayout's children are rows indexed by y, and each row's children are cells indexed by
     * x. getChildAt returns null for an out-of-range index, so a bad y makes this throw a
     * NullPointerException.
     */
    public View getCellView(int x, int y) {
        return ((LinearLayout) boardLayout.getChildAt(y)).getChildAt(x);
    }

}
