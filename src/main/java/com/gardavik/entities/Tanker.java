package com.gardavik.entities;

/**
 * A diesel tanker as the server reports it; stock is what it still holds.
 */
public class Tanker {

    private int id;
    private String name;
    private double stock;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getStock() {
        return stock;
    }
}
