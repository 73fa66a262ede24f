/*
 * Turns touch events on the word board into a drag selection stored on the GameActivity reached
 * through boardTask.activity. Each event is sorted into press, release or other, and its point is
 * matched against the screen rectangles of the tagged LetterView cells. Only when the touched cell
 * changes does it update dragStart, dragEnd, minCorner, maxCorner and currentSelections, calling
 * getDirection and selectWordCells. Unless wordFound is set, every event ends by redrawing
 * wordsSelectionImage.
 */
package game.wordsearch;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.taldeno.quijotewordsearch.GameActivity;

    public class BoardTouchListener implements View.OnTouchListener {
        public final GameActivity.LoadBoardTask boardTask;
        /**
         * Cell under the previous event; comparing against it limits selection work to events that
         * enter a new cell.
         */
        public LetterView lastCell;
        public LetterView currentCell;
        public float touchX;
        public float touchY;
        /**
         * True only while handling ACTION_DOWN, because every later non-up event clears it; so the
         * press branch runs once per gesture and moves take the middle branch.
         */
        public boolean down;
        public boolean released;
        public BoardTouchListener (GameActivity.LoadBoardTask boardTask) {
            lastCell = null;
            currentCell = null;
            this.boardTask = boardTask;
        }
        @Override
        public boolean onTouch (View v, MotionEvent event) {
            touchX = event.getX();
            // getGlobalVisibleRect gives screen coordinates but event Y is local to the view, so
            // the activity's top offset and two size fractions shift Y into that space; X is
            // compared unshifted.
            touchY = event.getY() + boardTask.activity.screenMetrics.topOffset + boardTask.activity.fivePercentOfSize +
                    boardTask.activity.tenPercentOfSize;

            if(event.getAction() == MotionEvent.ACTION_DOWN) {
                down = true;
                released = false;
                boardTask.activity.wordFound = false;
                // Clearing lastCell makes a press on the cell where the last gesture ended still
                // count as a change.
                lastCell = null;
            }
            else if(event.getAction() == MotionEvent.ACTION_UP) {
                released = true;
                down = false;
            }
            else {
                down = released = false;
            }

            // Find the letter cell whose visible area holds the touch point
            LetterView touchedCell = null;
            if (boardTask.activity.letterGrid != null) {
                search:
                for (int row = 0; row < boardTask.activity.letterGrid.size(); row++) {
                    for (int column = 0; column < boardTask.activity.letterGrid.get(row).size(); column++) {
                        LetterView candidate = null;
                        LinearLayout board = boardTask.activity.boardLayout;
                        if (board != null) {
                            try {
                                if (board.getChildCount() > 0) {
                                    // Each boardLayout child is picked by column index and
                                    // searched for the tag "column-row"; a missing child or a
                                    // non-LetterView throws, and the catch skips that cell.
                                    candidate = (LetterView) board.getChildAt(column).findViewWithTag(column + "-" + row);
                                }
                            } catch (Exception e) {
                                candidate = null;
                            }
                        }
                        if (candidate != null) {
                            Rect rect = new Rect();
                            candidate.getGlobalVisibleRect(rect);
                            // Left and top are inclusive and right and bottom exclusive, so a
                            // point on a shared border belongs to one cell only.
                            if (touchX >= rect.left && touchX < rect.right && touchY >= rect.top && touchY < rect.bottom) {
                                touchedCell = candidate;
                                break search;
                            }
                        }
                    }
                }
            }
            currentCell = touchedCell;

            if(currentCell != null && lastCell != currentCell) {
                FloatPoint sel;
                if (boardTask.activity.letterGrid != null && currentCell != null) {
                    // tag is "<index in row>-<row>"
                    String[] tagParts = currentCell.getTag().toString().split("-");
                    // Tag parts are swapped, so x holds the row and y the index in the row: tag
                    // "3-5" gives sel (5, 3).
                    sel = new FloatPoint(Integer.parseInt(tagParts[1]), Integer.parseInt(tagParts[0]));
                } else {
                    sel = null;
                }
                try {
                    // Press anchors the drag at sel, drops dragEnd and replaces currentSelections
                    // with one entry covering that cell: start point, end point, white RGBA.
                    if (down && !boardTask.activity.wordFound) {
                        boardTask.activity.dragEnd = null;
                        boardTask.activity.dragStart = new FloatPoint(sel.x, sel.y);
                        boardTask.activity.minCorner = new FloatPoint(sel.x, sel.y);
                        boardTask.activity.maxCorner = new FloatPoint(sel.x, sel.y);
                        boardTask.activity.currentSelections.clear();
                        boardTask.activity.currentSelections.add(new int[][]{
                                new int[]{(int) boardTask.activity.dragStart.x, (int) boardTask.activity.dragStart.y},
                                new int[]{(int) boardTask.activity.maxCorner.x, (int) boardTask.activity.maxCorner.y},
                                ColorPalette.whiteRgba
                        });
                    }
                    else if(!down && !released && !boardTask.activity.wordFound) {
                        // Move or other event: selects cells from dragStart to the new cell along
                        // the direction getDirection returns, then rebuilds the single entry.
                        boardTask.activity.dragEnd = new FloatPoint(sel.x, sel.y);
                        int direction = boardTask.activity.getDirection(
                                boardTask.activity.dragStart,
                                boardTask.activity.dragEnd);
                        boardTask.activity.selectWordCells(
                                direction,
                                boardTask.activity.dragStart,
                                boardTask.activity.dragEnd);
                        boardTask.activity.currentSelections.clear();
                        boardTask.activity.currentSelections.add(new int[][]{
                                new int[]{(int) boardTask.activity.dragStart.x, (int) boardTask.activity.dragStart.y},
                                new int[]{(int) boardTask.activity.dragEnd.x, (int) boardTask.activity.dragEnd.y},
                                ColorPalette.whiteRgba
                        });
                    }
                    else if(released && !boardTask.activity.wordFound) {
                        // Release repeats those steps but measures direction and cells from
                        // minCorner; the drawn entry still starts at dragStart.
                        boardTask.activity.dragEnd = new FloatPoint(sel.x, sel.y);
                        int direction = boardTask.activity.getDirection(
                                boardTask.activity.minCorner,
                                boardTask.activity.dragEnd);
                        boardTask.activity.selectWordCells(
                                direction,
                                boardTask.activity.minCorner,
                                boardTask.activity.dragEnd);
                        boardTask.activity.currentSelections.clear();
                        boardTask.activity.currentSelections.add(new int[][]{
                                new int[]{(int) boardTask.activity.dragStart.x, (int) boardTask.activity.dragStart.y},
                                new int[]{(int) boardTask.activity.dragEnd.x, (int) boardTask.activity.dragEnd.y},
                                ColorPalette.whiteRgba
                        });
                    }
                } catch (Exception e) {
                    // Any exception above, such as a null sel or a move with no dragStart, sets
                    // wordFound, which blocks selection and redraws until the next ACTION_DOWN
                    // clears it.
                    down = true;
                    released = false;
                    boardTask.activity.wordFound = true;
                }
            }
            lastCell = currentCell;
            if (!boardTask.activity.wordFound)
                boardTask.activity.wordsSelectionImage.setImageDrawable(new SelectionDrawable(
                        boardTask.activity.currentSelections, boardTask.activity.boardSize));
            // Returning true consumes the event, which Android needs on ACTION_DOWN to keep
            // delivering the gesture here.
            return true;
        }


    }
