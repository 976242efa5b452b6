/*
 * Holds one set of pricing, count and position values as a mutable bean. Every field except
 * balance is given an empty string or zero, and callers fill the fields through setters and read
 * some of them back through getters. No method computes one field from another, so total, tax,
 * discount and the rest stay exactly as last set.
 */
package Zaldelio.Dynamic.model;

public class PackageSwap {

	private String description = "";
	private String code = "";
	private String label = "";
	private double price = 0.0;
	private int count = 0;
	private double discount = 0.0;
	private String summary = "";
	private int quantity = 0;
	private String status = "";
	private int position = 0;
	private double total = 0.0;
	/**
	 * Has no initializer, so it starts at 0.0 by the Java default for double fields, the same
	 * value the other amounts are given explicitly.
	 */
	private double balance;
	private String note = "";
	private double rate = 0.0;
	private double tax = 0.0;

	public String getStatus() {
		return status;
	}

	/**
	 * Stores the value as given with no range check, so negative or NaN totals are kept.
	 */
	public void setTotal(double total) {
		this.total = total;
	}

	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public double getTotal() {
		return total;
	}

	public void setBalance(double balance) {
		this.balance = balance;
	}

	public void setPosition(int position) {
		this.position = position;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public int getQuantity() {
		return quantity;
	}

	public void setTax(double tax) {
		this.tax = tax;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setCode(String code) {
		this.code = code;
	}

	public int getPosition() {
		return position;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getLabel() {
		return label;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getDescription() {
		return description;
	}

	public void setRate(double rate) {
		this.rate = rate;
	}

	public void setNote(String note) {
		this.note = note;
	}

	public String getSummary() {
		return summary;
	}
}
