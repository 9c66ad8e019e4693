// Stand-in for a minified library name: Epoxy's OnModelBuildFinishedListener under its short name M_2 (the buy-responds
// screen's build listener BuyRespondsActivityRef implements it); an alias interface of the real one.
package com.airbnb.epoxy;

public interface M_2 extends OnModelBuildFinishedListener {
}
