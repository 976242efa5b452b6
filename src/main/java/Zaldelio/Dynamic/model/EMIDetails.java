/*
 * Holds one EMI plan: principal and interest amounts, start and end dates, tenure and a total. The
 * full constructor sets everything except totalAmount and addOnFlag. totalAmount stays 0.0 until
 * setTotalAmount is called.
 */
package Zaldelio.Dynamic.model;

import java.util.Date;

public class EMIDetails {

    private int id = 0;
    private double principalAmount = 0;
    private double interestAmount = 0;
    /**
     * Both dates default to null, so getStartDate and getEndDate return null on an instance built
     * with the no-arg constructor.
     */
    private Date startDate = null;
    private Date endDate = null;
    /**
     * totalAmount has a setter but no getter here, and it is not derived from the principal and
     * interest amounts.
     */
    private double totalAmount = 0.0;
    private int tenure = 0;

    public EMIDetails(){}

    /**
     * id and tenure can be set only through this constructor; the no-arg form leaves both at 0.
     */
    public EMIDetails(int id, double principalAmount, double interestAmount, Date startDate, Date endDate, int tenure) {
        super();
        this.id = id;
        this.principalAmount = principalAmount;
        this.interestAmount = interestAmount;
        this.startDate = startDate;
        this.endDate = endDate;
        this.tenure = tenure;
    }

    public int getTenure() {
        return tenure;
    }
    public void setPrincipalAmount(double principalAmount) {
        this.principalAmount = principalAmount;
    }
    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }
    public Date getStartDate() {
        return startDate;
    }
    public void setInterestAmount(double interestAmount) {
        this.interestAmount = interestAmount;
    }
    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }
    public Date getEndDate() {
        return endDate;
    }
    public void setTotalAmount(double totalAmount) {
        this.totalAmount = totalAmount;
    }
    public int getId() {
        return id;
    }
    public double getPrincipalAmount() {
        return principalAmount;
    }
    public double getInterestAmount() {
        return interestAmount;
    }

    /**
     * 1 when the instalment also carries the add-on price; the EMI reply has no such field, so it
     * stays 0.
     */
    private int addOnFlag = 0;

    public int getAddOnFlag() {
        return addOnFlag;
    }

}
