package solrato.nusek.csl;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.StringTokenizer;
import java.util.logging.Level;
import java.util.logging.Logger;

import solrato.nusek.commons.OsekApi;

/**
 * CSL specification types
 * 
 *
 */
public enum CslType {
	/**
	 * Marks an invalid CSL
	 */
	ERROR ("ERROR"),
	/**
	 *
	 * {@link CslInPairs}
	 * 
	 */
	IN_PAIRS ("InPairs"),//$NON-NLS-1$
	LIMITED ("Limited"),//$NON-NLS-1$
	/**
	 * {@link CslNotInBetween}
	 */
	NOT_IN_BETWEEN ("NotInBetween"),//$NON-NLS-1$
	/**
	 * {@link CslMustEndWith}
	 */
	MUST_END_WITH ("MustEndWith"),//$NON-NLS-1$
	CALLER_MODE ("CallerMode"), //$NON-NLS-1$
	CALLEE_MODE ("CalleeMode"), //$NON-NLS-1$
	CALLER_TYPE ("CallerType"), //$NON-NLS-1$
	OWNER_ONLY ("OwnerOnly"), //$NON-NLS-1$
	CEILING_PRIORITY ("CeilingPriority"), //$NON-NLS-1$
	CALLEE_STATE ("CalleeState"), //$NON-NLS-1$
	RESOURCE_STATE ("ResourceState"), //$NON-NLS-1$
	EVENT_STATE ("EventState"), //$NON-NLS-1$
	
	/**
	 * {@link CslValidReference}
	 */
	VALID_REFERENCE ("ValidReference"), //$NON-NLS-1$
	
	;
	
	@SuppressWarnings("hiding")
	private static final Logger log = Logger.getLogger(CslType.class.getName());
	
	private String name;
	
	CslType(String name){
		this.name = name;
	}
	
	/**
	 * get the CSL name in string
	 * @return
	 */
	public String getName(){
		return name;		
	}
	
	/**
	 * Get corresponding CSL from string
	 * @param type string
	 * @return CSL
	 */
	public static CslType getCSL(String type){
		for(CslType csl : CslType.values()){
			if(csl.getName().equals(type)){
				return csl;
			}
		}
		// ERROR is matched by its own name, so only names outside the enum reach this throw.
		throw new IllegalArgumentException("invalid string"); //$NON-NLS-1$
	}
	
	/**
	 * check the input string is a valid CSL
	 * return false if @param csltype == null or equals to ERROR, else return true;
	 * an unknown name throws IllegalArgumentException
	 * @param csltype string
	 * @return
	 */
	public static boolean contains(String csltype){
		// Only null is screened here; an unknown non-null name still throws from getCSL.
		if(csltype==null) return false;
		if(getCSL(csltype).equals(ERROR))
			return false;
		return true;
	}
	
	@Override
	public String toString(){
		return name;
	}
	
	/**
	 * Parse input string and convert it to Csl
	 * 
	 * @param line
	 * @return
	 * @throws ParseException
	 * 
	 * @see solrato.nusek.csl.CslType
	 */
	public static Csl parse(String line) throws ParseException{
		//split the line
		List<String> words = new ArrayList<>();
		// Commas, parentheses, braces, hyphens and spaces all count as separators, so "InPairs(A,
		// B)" gives the words InPairs, A, B.
		StringTokenizer tokenizer = new StringTokenizer(line, ",(){}- "); //$NON-NLS-1$
		while(tokenizer.hasMoreTokens()){
			words.add(tokenizer.nextToken());
		}
		if(words.isEmpty()) throw new ParseException(line, 0);
		log.log(Level.FINE, words.toString());
		
		try{
			// The first word selects the CSL. An unknown name makes getCSL throw
			// IllegalArgumentException, and the catch below turns that, or a line with too few words,
			// into a ParseException.
			switch(CslType.getCSL(words.get(0))){
			case IN_PAIRS: 
				return parseInPairs(words);	
			case LIMITED:
				return parseLimited(words);
			case NOT_IN_BETWEEN:
				return parseNotInBetween(words);
			case MUST_END_WITH:
				return parseMustEndWith(words);
			case CALLER_MODE:
				return parseCallerMode(words);
			case CALLEE_MODE:
				return parseCalleeMode(words);
			case VALID_REFERENCE: 
				return parseValidReference(words);
			// ERROR and types with no parser yet, such as OWNER_ONLY, end up here.
			default:
				throw new ParseException(line, 0);
			}
		} catch (IllegalArgumentException | IndexOutOfBoundsException e){
			throw new ParseException(line, 0);
		}
	}

	private static Csl parseValidReference(List<String> words) {
		List<OsekApi> apiSet = new ArrayList<>(); 
		
		for(int i = 1; i < words.size(); i++){
			apiSet.add(OsekApi.getAPI(words.get(i)));
		}

		return new CslValidReference(apiSet);
	}

	private static Csl parseInPairs(List<String> words){
		// Any word count other than four means no scope word was given, so the pair is not global.
		if(words.size() != 4){
			return new CslInPairs(OsekApi.getAPI(words.get(1)), OsekApi.getAPI(words.get(2)), false);
		}
		else{
			if(words.get(3).equals("Global")) //$NON-NLS-1$
				return new CslInPairs(OsekApi.getAPI(words.get(1)), OsekApi.getAPI(words.get(2)), true);
			else
				return new CslInPairs(OsekApi.getAPI(words.get(1)), OsekApi.getAPI(words.get(2)), false);
		}
	}

	private static Csl parseLimited(List<String> words){
		// As in InPairs, no scope word means the pair is not global. A count that is no number
		// throws NumberFormatException, an IllegalArgumentException.
		boolean global = words.size() == 5 && words.get(4).equals("Global"); //$NON-NLS-1$
		return new CslLimited(OsekApi.getAPI(words.get(1)), OsekApi.getAPI(words.get(2)),
				Integer.parseInt(words.get(3)), global);
	}

	private static Csl parseNotInBetween(List<String> words) {
		List<OsekApi> exclusiveSet = new ArrayList<>();
		
		// The last two words are the bounding APIs, and every word between the type name and them
		// is excluded. For example, NotInBetween(A, B, X, Y) excludes A and B between X and Y.
		for(int i = 1; i < words.size() -2; i++){
			exclusiveSet.add(OsekApi.getAPI(words.get(i)));
		}
		
		return new CslNotInBetween(exclusiveSet, OsekApi.getAPI(words.get(words.size() - 2)),
				OsekApi.getAPI(words.get(words.size() - 1)));
	}
	
	private static Csl parseMustEndWith(List<String> words) {
		List<OsekApi> endset = new ArrayList<>();
		// Every word is tried, including the type name itself, and only words that map to
		// something other than OsekApi.NONE are kept.
		for(String w : words){
			OsekApi api = OsekApi.getAPI(w);
			if(api != OsekApi.NONE) endset.add(api);
		}
			
		return new CslMustEndWith(endset);
	}
	
	private static Csl parseCallerMode(List<String> words) {
		boolean isExtended;
		// Any mode word other than "extended" gives the non-extended mode.
		if(words.get(1).equals("extended")) //$NON-NLS-1$
			isExtended = true;
		else
			isExtended = false;
		return new CslCallerMode(OsekApi.getAPI(words.get(2)), isExtended);
	}

	private static Csl parseCalleeMode(List<String> words) {
		// Read as CallerMode: any mode word other than "extended" gives the non-extended mode.
		return new CslCalleeMode(OsekApi.getAPI(words.get(2)), words.get(1).equals("extended")); //$NON-NLS-1$
	}
}
