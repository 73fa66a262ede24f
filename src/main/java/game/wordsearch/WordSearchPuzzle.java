/*
 * Holds the word list for one puzzle category and builds a square letter grid from it. The
 * constructor fills words by category and drops entries of ten or more characters. buildGrid picks
 * words at random, records them in wordEntries, has WordSearchGenerator place them and fills empty
 * cells with random capital letters. getWordEntries and getShuffledEntries return those recorded
 * entries, so they are empty until buildGrid has run.
 */
package game.wordsearch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Random;

public class WordSearchPuzzle
{
	public String category;
	public int difficulty;
	/**
	 * Used for word picks, filler letters and shuffling; WordSearchGenerator is given its own
	 * separate Random.
	 */
	public RandomSource random;
	public ArrayList<String> words;

	/**
	 * Holds one single-element list per picked word, containing the upper-cased word, and grows on
	 * each buildGrid call.
	 */
	public ArrayList<ArrayList<String>> wordEntries;
	/**
	 * Filled by getShuffledEntries and never cleared, so repeated calls keep appending.
	 */
	public ArrayList<ArrayList<String>> shuffledEntries;

	public WordSearchPuzzle(String category, int difficulty)
	{
		this.random = new RandomSource();
		this.words = new ArrayList<String>();
		this.wordEntries = new ArrayList<ArrayList<String>>();
		this.shuffledEntries = new ArrayList<ArrayList<String>>();

		this.category = category;
		this.difficulty = difficulty;

		// category is compared with equals, so a null category throws NullPointerException here;
		// an unknown name leaves words empty.
		if (category.equals("characters"))
		{
			// characters
			words.add("quijote");
			words.add("sancho");
			words.add("panza");
			words.add("toboso");
			words.add("dulcinea");
			words.add("rocinante");
			words.add("rucio");
			words.add("capitan");
			words.add("acab");
			words.add("clavileño");
			words.add("ricote");
			words.add("cardenio");
			words.add("quijana");
			words.add("ruyperez");
			words.add("luscinda");
			words.add("anselmo");
			words.add("zoraida");
			words.add("maese");
			words.add("nicolas");
			words.add("cervantes");
			words.add("bandoleros");
			words.add("anafelix");
			words.add("jerónima");
			words.add("avellaneda");
			words.add("tosilos");

			// exclude words that are too large
			for(Iterator<String> i = words.iterator(); i.hasNext(); ) {
				String item = i.next();
				// Length counts chars, so "avellaneda" (10) and "bandoleros" (10) are dropped and
				// "rocinante" (9) stays, leaving 23 of the 25 names.
				if (item.length() >= 10) {
					i.remove();
				}
			}
		}
		else if (this.category.equals("places"))
		{
			// places
			words.add("alcala");
			words.add("henares");
			words.add("madrid");
			words.add("esquivias");
			words.add("toledo");
			words.add("consuegra");
			words.add("sanjuan");
			words.add("alcazar");
			words.add("criptana");
			words.add("toboso");
			words.add("alba");
			words.add("argamasilla");
			words.add("montiel");
			words.add("ossa");
			words.add("villanueva");
			words.add("infantes");
			words.add("ciudareal");
			words.add("almagro");

			// exclude words that are too large
			for(Iterator<String> i = words.iterator(); i.hasNext(); ) {
				String item = i.next();
				// Here "argamasilla" (11) and "villanueva" (10) are removed, leaving 16 places.
				if (item.length() >= 10) {
					i.remove();
				}
			}
		}
		else if (this.category.equals("expressions"))
		{
			// expressions
			words.add("adarga");
			words.add("rocin");
			words.add("galgo");
			words.add("sayo");
			words.add("ocioso");
			words.add("melindroso");
			words.add("zaga");
			words.add("celada");
			words.add("morrion");
			words.add("diputar");
			words.add("alcazar");
			words.add("beldad");
			words.add("blasfemia");
			words.add("cibera");
			words.add("abadejo");
			words.add("abajar");
			words.add("abajo");
			words.add("abercuncio");
			words.add("abismo");
			words.add("abono");
			words.add("abrojo");
			words.add("ábsit");
			words.add("absolver");
			words.add("acardenalar");
			words.add("acaso");
			words.add("acedo");
			words.add("acémila");
			words.add("aceña");
			words.add("achaque");
			words.add("babador");
			words.add("badea");
			words.add("balandro");
			words.add("báratro");
			words.add("barbilucio");
			words.add("bayeta");
			words.add("billete");
			words.add("bisunto");
			words.add("bizarro");
			words.add("bizma");
			words.add("burlería");
			words.add("cadahalso");
			words.add("calar");
			words.add("camuza");
			words.add("cecina");
			words.add("cercen");
			words.add("coima");
			words.add("coplear");
			words.add("cuesco");
			words.add("cuita");
			words.add("cursado");
			words.add("daca");
			words.add("dares");
			words.add("denantes");
			words.add("diputado");
			words.add("echacuervos");
			words.add("embaidor");
			words.add("embocarse");
			words.add("estoque");
			words.add("estrambote");
			words.add("fablar");
			words.add("faca");
			words.add("fada");
			words.add("falsía");
			words.add("finojo");
			words.add("gañan");
			words.add("gola");
			words.add("gracejar");
			words.add("guedeja");
			words.add("gusto");
			words.add("hacelde");
			words.add("hado");
			words.add("hacha");
			words.add("hediondo");
			words.add("hocico");
			words.add("ides");
			words.add("infacundo");
			words.add("ingenio");
			words.add("intonso");
			words.add("invención");
			words.add("jayán");
			words.add("jimia");
			words.add("jira");
			words.add("jocundo");
			words.add("juglar");
			words.add("lance");
			words.add("ledanía");
			words.add("lela");
			words.add("lenitivo");
			words.add("luminar");
			words.add("magín");
			words.add("maguer");
			words.add("malmirado");
			words.add("mojicón");
			words.add("muñir");
			words.add("neguijón");
			words.add("nervudo");
			words.add("nigromante");
			words.add("ñudo");
			words.add("obsequias");
			words.add("oler");
			words.add("olla");
			words.add("original");
			words.add("padrino");
			words.add("papilla, dar");
			words.add("piara");
			words.add("porro");
			words.add("pulcela");
			words.add("quebrada");
			words.add("quitar");
			words.add("quito");
			words.add("ración");
			words.add("rapista");
			words.add("rimero");
			words.add("saboga");
			words.add("sacapotras");
			words.add("salamanquesa");
			words.add("sierpe");
			words.add("sutil");
			words.add("tema");
			words.add("tercera");
			words.add("tez");
			words.add("tundir");
			words.add("ufanidad");
			words.add("untar");
			words.add("usado");
			words.add("vaciedad");
			words.add("vado");
			words.add("vedija");
			words.add("viento");
			words.add("vueso");
			words.add("yantar");
			words.add("yele");
			words.add("yogar");
			words.add("zagala");
			words.add("zahorí");
			words.add("zuzar");

			// exclude words that are too large
			for(Iterator<String> i = words.iterator(); i.hasNext(); ) {
				String item = i.next();
				// Drops long entries such as "papilla, dar" (12, with the comma and space counted)
				// and "melindroso" (10).
				if (item.length() >= 10) {
					i.remove();
				}
			}
		}
		else if (this.category.equals("weird"))
		{
			// puzzle with words that are unusual
			words.add("ROCIN");
			words.add("MELINDROS");
			words.add("ABERCUNCI");
			words.add("BARBILUCI");
			words.add("CADAHALSO");
			words.add("ECHACUERVOS");
			words.add("ESTRAMBOTE");
			words.add("JOCUNDO");
			words.add("MALMIRADO");
			words.add("NIGROMANT");
			words.add("SACAPOTRA");
			words.add("UFANIDAD");
			words.add("NEGUIJON");
			words.add("NERVUDO");
			words.add("PULCELA");
			words.add("GUEDEJA");
			words.add("BISUNTO");
			words.add("MORRION");
			words.add("ACARDENAL");
			words.add("DO");

			// exclude words that are too large
			for(Iterator<String> i = words.iterator(); i.hasNext(); ) {
				String item = i.next();
				// Removes "ECHACUERVOS" (11) and "ESTRAMBOTE" (10); the other 18 entries are all
				// under ten characters and stay.
				if (item.length() >= 10) {
					i.remove();
				}
			}
		}
	}

	public ArrayList<ArrayList<String>> buildGrid(int gridSize) throws GameException
	{
		// Only placement goes through this generator; word choice and filler letters use the
		// random field.
		WordSearchGenerator wordSearchGenerator = new WordSearchGenerator(new Random());

		// pick random words from category
		ArrayList<String> categoryWords = (ArrayList<String>)this.words.clone();
		ArrayList<String> selectedWords = new ArrayList<String>();
		// Draws 6 words for "weird" and 9 otherwise, without reusing an entry. If the category has
		// fewer words, nextIndex eventually gets 0 and Random.nextInt throws
		// IllegalArgumentException.
		for (int i = 0, l = (this.category.equals("weird") ? 6 : 9); i < l; ++i) {
			int j = random.nextIndex(categoryWords.size());
			selectedWords.add(categoryWords.get(j).toUpperCase());
			categoryWords.remove(j);
		}

		// save word entries...
		for (String word : selectedWords) {
			ArrayList<String> entry = new ArrayList<String>();
			entry.add(word);
			wordEntries.add(entry);
		}

		Board board = null;
		// Difficulty 0 and 1 pass through unchanged; any other value, negative ones included,
		// reaches the default label and is treated as 2.
		switch (this.difficulty) {
			case 0:
				board = wordSearchGenerator.generateBoard(gridSize, selectedWords, 0);
				break;
			case 1:
				board = wordSearchGenerator.generateBoard(gridSize, selectedWords, 1);
				break;
			default:
			case 2:
				board = wordSearchGenerator.generateBoard(gridSize, selectedWords, 2);
				break;
		}

		ArrayList<ArrayList<String>> boardRows = new ArrayList<ArrayList<String>>();
		// Both loops use grid.length, so the board is read as square, with row x and column k.
		for (int x = 0; x < board.grid.length; ++x) {
			ArrayList<String> rowLetters = new ArrayList<String>();
			for (int k = 0; k < board.grid.length; ++k) {
				rowLetters.add(String.valueOf(board.grid[x][k]));
			}
			boardRows.add(rowLetters);
		}

		ArrayList<ArrayList<String>> letterGrid = new ArrayList<ArrayList<String>>();
		for (int x = 0; x < boardRows.size(); ++x) {
			ArrayList<String> gridRow = new ArrayList<String>();

			for (int k = 0; k < boardRows.size(); ++k) {
				// generate random letter
				if (boardRows.get(x).get(k).equals(" ")) {
					String[] alphabet = { "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };
					gridRow.add(alphabet[this.random.nextIndex(alphabet.length)]);
				} else {
					gridRow.add(boardRows.get(x).get(k).toUpperCase());
				}
			}
			letterGrid.add(gridRow);
		}

		// Rows are lists of one-letter strings indexed [row][column], in the same order as
		// board.grid.
		return letterGrid;
	}

	public ArrayList<ArrayList<String>> getWordEntries()
	{
		// ArrayList.clone is shallow: the outer list is new, but the inner entry lists are shared
		// with wordEntries.
		return (ArrayList<ArrayList<String>>) wordEntries.clone();
	}

	public ArrayList<ArrayList<String>> getShuffledEntries()
	{
		// Each step removes a random element of the copy and appends it, which gives a uniformly
		// random order. The returned list is the shuffledEntries field itself, so a second call
		// returns both orders back to back.
		ArrayList<ArrayList<String>> remaining = getWordEntries();
		while (remaining.size() != 0) {
			int index = random.nextIndex(remaining.size());
			shuffledEntries.add(remaining.get(index));
			remaining.remove(index);
		}
		return shuffledEntries;
	}
}
