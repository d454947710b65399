/*
 * Holds the reservation id and the visitor code of a visitor QR code as two strings.
 */
package cn.lorvatix.zhsq.module.smartdoor.model;

import com.google.gson.annotations.SerializedName;

public class QrCodeModel {

    /**
     * The Gson names equal the field names, so renaming a field still keeps the JSON keys
     * reservationId and visitorCode.
     */
    @SerializedName("reservationId")
    private String reservationId;
    @SerializedName("visitorCode")
    private String visitorCode;

    public String getReservationId() {
        return reservationId;
    }

    public String getVisitorCode() {
        return visitorCode;
    }

    public void setReservationId(String reservationId) {
        this.reservationId = reservationId;
    }

    public void setVisitorCode(String visitorCode) {
        this.visitorCode = visitorCode;
    }
}
