package com.cylania.trade.model;

/**
 * The kind of option chain: standard, non-standard (NS1-NS6) or mini (MINI7-MINI9).
 */
public enum OptionChainType {
   /**
    * The standard option chain.
    */
   STANDARD(""),

   /**
    * Non-standard option chains.
    */
   NS1("1"),
   NS2("2"),
   NS3("3"),
   NS4("4"),
   NS5("5"),
   NS6("6"),

   MINI7("7"),
   MINI8("8"),
   MINI9("9");

   private final String shortCode;

   OptionChainType(String shortCode) {
      this.shortCode = shortCode;
   }

   public boolean isStandard() {
      return this == STANDARD;
   }

   public boolean isMini() {
      switch (this) {
         case MINI7:
         case MINI8:
         case MINI9:
            return true;
         default:
            return false;
      }
   }

   /**
    * The contract multiplier: 10 for minis, 100 otherwise.
    *
    * @return  The multiplier to use
    */
   @Deprecated
   public int getMultiplier() {
      if (isMini()) {
         return 10;
      }
      return 100;
   }

   public String getShortCode() {
      return shortCode;
   }
}
