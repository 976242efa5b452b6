/*
 * Carries downloaded file bytes and a file name; both fields are public and start null.
 */
package Zaldelio.Dynamic.model;

public class InvoiceDownLoadResult {
	
	public byte[] fileContent = null;
	public String fileName = null;
	
	public String getFileName() {
		return fileName;
	}
	public void setFileName(String fileName) {
		this.fileName = fileName;
	}
	

}
