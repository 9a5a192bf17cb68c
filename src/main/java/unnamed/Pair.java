/*
 * Holds a mutable key and value with value equality: two pairs are equal when each field is equal
 * or both are null, and the hash adds key.hashCode() to 31 times value.hashCode(), so equal pairs
 * hash alike. Several methods repeat toString, equals and hashCode under other names with
 * identical results.
 */
package unnamed;

public class Pair {

   public Object value = null;

   public Object key = null;

   public String describe() {
      // Formats as key, comma, space, value; a null field prints as null, so key 1 with a null
      // value gives "1, null".
      return this.key + ", " + this.value;
   }

   @Override
   public String toString() {
      return this.key + ", " + this.value;
   }

   @Override
   public boolean equals(Object other) {
      if(other != null && other instanceof Pair) {
         Pair pair = (Pair)other;
         if(this.key == null) {
            if(pair.key != null) {
               return false;
            }
         } else if(!this.key.equals(pair.key)) {
            return false;
         }

         if(this.value == null) {
            if(pair.value != null) {
               return false;
            }
         } else if(!this.value.equals(pair.value)) {
            return false;
         }

         return true;
      } else {
         return false;
      }
   }

   public int hashKey() {
      int hash = 0;
      if(this.key != null) {
         hash += this.key.hashCode();
      }

      if(this.value != null) {
         // Order matters: Integer key 1 with value 2 gives 1 + 62 = 63, while key 2 with value 1
         // gives 2 + 31 = 33; a null field adds 0.
         hash += 31 * this.value.hashCode();
      }

      return hash;
   }

   public boolean matchesPair(Object other) {
      if(other != null && other instanceof Pair) {
         Pair pair = (Pair)other;
         if(this.key == null) {
            if(pair.key != null) {
               return false;
            }
         } else if(!this.key.equals(pair.key)) {
            return false;
         }

         if(this.value == null) {
            if(pair.value != null) {
               return false;
            }
         } else if(!this.value.equals(pair.value)) {
            return false;
         }

         return true;
      } else {
         return false;
      }
   }

   public Pair(Object key, Object value) {
      this.key = key;
      this.value = value;
   }

   public String toText() {
      return this.key + ", " + this.value;
   }

   public String asString() {
      return this.key + ", " + this.value;
   }

   public String format() {
      return this.key + ", " + this.value;
   }

   public int keyHash() {
      int hash = 0;
      if(this.key != null) {
         hash += this.key.hashCode();
      }

      if(this.value != null) {
         hash += 31 * this.value.hashCode();
      }

      return hash;
   }

   @Override
   public int hashCode() {
      // Because this reads the public, mutable fields, changing key or value while the pair sits
      // in a hash-based collection leaves it filed under its old hash.
      int hash = 0;
      if(this.key != null) {
         hash += this.key.hashCode();
      }

      if(this.value != null) {
         hash += 31 * this.value.hashCode();
      }

      return hash;
   }

   public int pairHash() {
      int hash = 0;
      if(this.key != null) {
         hash += this.key.hashCode();
      }

      if(this.value != null) {
         hash += 31 * this.value.hashCode();
      }

      return hash;
   }
}
