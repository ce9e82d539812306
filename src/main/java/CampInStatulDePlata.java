/**
 * Holds a display name and a field name as given to the constructor, plus an occurrence count that
 * starts at zero. getDenumire returns the name with surrounding whitespace trimmed.
 */
public class CampInStatulDePlata {
	String denumire;
	String camp;
	int nrAparitii;
	
	public CampInStatulDePlata( String denumire, String camp) {
		this.denumire = denumire;
		this.camp = camp;
	}

	public String getDenumire() {
		return denumire.trim();
	}

	public void setDenumire(String denumire) {
		this.denumire = denumire;
	}

	public String getCamp() {
		return camp;
	}

	public void setCamp(String camp) {
		this.camp = camp;
	}

	public int getNrAparitii() {
		return nrAparitii;
	}

	public void setNrAparitii(int nrAparitii) {
		this.nrAparitii = nrAparitii;
	}

}
