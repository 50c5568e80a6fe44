package com.lantera.kabiramritvaniaudio;

public class Product {

	// Overriding toString method of object so that it display value of
	// instnaceVariable = DisplayName
	private String FileName;
	private String DisplayName;

	
	/**
	 * Static hand-off: MainActivity sets it on a list click, and kahani parses it as the track
	 * index.
	 */
	public static String StrSelected = "";

	public Product() {
		super();
	}

	public Product(String FileName, String DisplayName) {
		super();
		this.FileName = FileName;
		this.DisplayName = DisplayName;
	}

	@Override
	public String toString() {
		return DisplayName;
	}

}
