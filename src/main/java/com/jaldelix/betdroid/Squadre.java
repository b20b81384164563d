/*
 * Holds one team's figures as plain mutable fields, each with a getter and setter and no other
 * logic. The numeric fields fall into two groups: the plain ones, whose setters take int and widen
 * it to double, and the out-prefixed ones, whose setters take double, so only the latter can hold
 * fractional values. Every getter for these figures returns double, letting callers divide without
 * casts.
 */
package com.jaldelix.betdroid;

public class Squadre {

    private int id;
    private String name;
    /**
     * Declared double but only ever assigned from an int setter, so it always holds a whole
     * number; a field that was never set reads as 0.0.
     */
    private double partiteGiocate;
    private double vinte;
    private double nulle;
    private double perse;
    private double retiFatte;
    private double retiSubite;
    private double punti;
    /**
     * The out-prefixed values are set from doubles and stay at 0.0 until their setter runs.
     */
    private double outpartiteGiocate;
    public void setOutpartiteGiocate(double outpartiteGiocate) {
        this.outpartiteGiocate = outpartiteGiocate;
    }


    public void setOutvinte(double outvinte) {
        this.outvinte = outvinte;
    }


    public void setOutnulle(double outnulle) {
        this.outnulle = outnulle;
    }


    public void setOutperse(double outperse) {
        this.outperse = outperse;
    }


    public void setOutretiFatte(double outretiFatte) {
        this.outretiFatte = outretiFatte;
    }


    public void setOutretiSubite(double outretiSubite) {
        this.outretiSubite = outretiSubite;
    }


    public void setOutpunti(double outpunti) {
        this.outpunti = outpunti;
    }


    /**
     * These fields are declared after their setters, which Java permits; where a field sits in the
     * class has no effect on its use.
     */
    private double outvinte;
    private double outnulle;
    private double outperse;
    private double outretiFatte;
    private double outretiSubite;
    private double outpunti;
    /**
     * Stored as given; nothing in this class computes it from the other figures.
     */
    private double score;
    private String girone;
    /**
     * Kept as an int and passed through unchanged by its getter and setter.
     */
    private int eliminazione;
    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public String getName() {
        return name;
    }
    public void setName(String name) {
        this.name = name;
    }
    public double getPartiteGiocate() {
        return partiteGiocate;
    }
    /**
     * The int argument widens to double on assignment, so 7 is stored and returned as 7.0.
     */
    public void setPartiteGiocate(int partiteGiocate) {
        this.partiteGiocate = partiteGiocate;
    }
    public double getVinte() {
        return vinte;
    }
    public void setVinte(int vinte) {
        this.vinte = vinte;
    }
    public double getNulle() {
        return nulle;
    }
    public void setNulle(int nulle) {
        this.nulle = nulle;
    }
    public double getPerse() {
        return perse;
    }
    public void setPerse(int perse) {
        this.perse = perse;
    }
    public double getRetiFatte() {
        return retiFatte;
    }
    public void setRetiFatte(int retiFatte) {
        this.retiFatte = retiFatte;
    }

    public double getRetiSubite() {
        return retiSubite;
    }
    public void setRetiSubite(int retiSubite) {
        this.retiSubite = retiSubite;
    }
    public double getPunti() {
        return punti;
    }
    public void setPunti(int punti) {
        this.punti = punti;
    }

    public double getOutpartiteGiocate() {
        return outpartiteGiocate;
    }
    public double getOutvinte() {
        return outvinte;
    }
    public double getOutnulle() {
        return outnulle;
    }
    public double getOutperse() {
        return outperse;
    }
    public double getOutretiFatte() {
        return outretiFatte;
    }
    public double getOutretiSubite() {
        return outretiSubite;
    }
    public double getOutpunti() {
        return outpunti;
    }
    public double getScore() {
        return score;
    }
    public void setScore(double score) {
        this.score = score;
    }
    public String getGirone() {
        return girone;
    }
    public void setGirone(String girone) {
        this.girone = girone;
    }
    public int getEliminazione() {
        return eliminazione;
    }
    public void setEliminazione(int eliminazione) {
        this.eliminazione = eliminazione;
    }
}
