/*
 * Downloads a list of news entries on a background thread and serves them by index, alongside
 * several static script handlers and a bit-rounding helper. The download opens a news page on the
 * host named by TextCodec.overlayImage.name, reads every line, and groups each three consecutive
 * lines into one ScriptBridge in items. The first poll of a loaded check that finds the list not
 * yet loaded starts this object as a thread. Later polls report the volatile loaded flag until run
 * finishes, after which the bounds-checked getters read items.
 */
package unnamed;

import java.awt.Frame;
import java.io.BufferedReader;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

public class MathUtils implements Runnable {

   /**
    * Written by the loader thread and read by polling callers on other threads; volatile makes
    * that write visible without locking. It is set after an IOException too, so true means the
    * attempt ended, not that items holds data.
    */
   volatile boolean loaded;
   ScriptBridge[] items;
   /**
    * Null until the first poll that finds loaded false; once set, later polls start no further
    * thread.
    */
   Thread loaderThread;
   public static ClientComponent sharedComponent;
   public static int sharedValue;
   public static Frame frame;


   @Override
   public void run() {
      try {
         try {
            // The port is 80 when SceneTileRefresher.cache equals DeploymentMode.platformKind;
            // otherwise it is the product with TextCodec.overlayImage.key plus 7000.
            int port = SceneTileRefresher.cache == DeploymentMode.platformKind?80:1101985059 * TextCodec.overlayImage.key + 7000;
            DataInputStream inputStream = new DataInputStream((new URL("http://" + TextCodec.overlayImage.name + ":" + port + "/news.ws?game=" + 275252979 * client.context.groupId)).openStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
            String line = reader.readLine();
            ArrayList news = new ArrayList();

            while(null != line) {
               news.add(line);
               line = reader.readLine();
            }

            String[] newsArray = new String[news.size()];
            news.toArray(newsArray);
            // A count not divisible by three returns before loaded is set and leaves items as it
            // was; for example, 7 lines give 7 % 3 = 1 and nothing is stored.
            if(newsArray.length % 3 != 0) {
               return;
            }

            this.items = new ScriptBridge[newsArray.length / 3];

            for(int i = 0; i < newsArray.length; i += 3) {
               this.items[i / 3] = new ScriptBridge(newsArray[i], newsArray[i + 1], newsArray[i + 2]);
            }
         } catch (IOException e) {
            ;
         }

         this.loaded = true;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "hi.run(" + ')');
      }
   }

   ScriptBridge getEntry(int index, int unused) {
      try {
         // Returns null while items is unset or when index lies outside 0..length-1; with two
         // entries, index 2 gives null.
         return null != this.items && index >= 0 && index < this.items.length?this.items[index]:null;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "hi.m(" + ')');
      }
   }

   ScriptBridge findEntry(int index) {
      return null != this.items && index >= 0 && index < this.items.length?this.items[index]:null;
   }

   MathUtils() {
      try {
         ;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "hi.<init>(" + ')');
      }
   }

   /**
    * Performs the same download as run, but on the caller's thread, blocking until the page is
    * read, and lets RuntimeExceptions pass unwrapped; fetchNews below is identical.
    */
   public void reloadNews() {
      try {
         int port = SceneTileRefresher.cache == DeploymentMode.platformKind?80:1101985059 * TextCodec.overlayImage.key + 7000;
         DataInputStream inputStream = new DataInputStream((new URL("http://" + TextCodec.overlayImage.name + ":" + port + "/news.ws?game=" + 275252979 * client.context.groupId)).openStream());
         BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
         String line = reader.readLine();
         ArrayList entries = new ArrayList();

         while(null != line) {
            entries.add(line);
            line = reader.readLine();
         }

         String[] newsArray = new String[entries.size()];
         entries.toArray(newsArray);
         if(newsArray.length % 3 != 0) {
            return;
         }

         this.items = new ScriptBridge[newsArray.length / 3];

         for(int i = 0; i < newsArray.length; i += 3) {
            this.items[i / 3] = new ScriptBridge(newsArray[i], newsArray[i + 1], newsArray[i + 2]);
         }
      } catch (IOException e) {
         ;
      }

      this.loaded = true;
   }

   public void fetchNews() {
      try {
         int port = SceneTileRefresher.cache == DeploymentMode.platformKind?80:1101985059 * TextCodec.overlayImage.key + 7000;
         DataInputStream inputStream = new DataInputStream((new URL("http://" + TextCodec.overlayImage.name + ":" + port + "/news.ws?game=" + 275252979 * client.context.groupId)).openStream());
         BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream));
         String line = reader.readLine();
         ArrayList newsLines = new ArrayList();

         while(null != line) {
            newsLines.add(line);
            line = reader.readLine();
         }

         String[] newsArray = new String[newsLines.size()];
         newsLines.toArray(newsArray);
         if(newsArray.length % 3 != 0) {
            return;
         }

         this.items = new ScriptBridge[newsArray.length / 3];

         for(int i = 0; i < newsArray.length; i += 3) {
            this.items[i / 3] = new ScriptBridge(newsArray[i], newsArray[i + 1], newsArray[i + 2]);
         }
      } catch (IOException e) {
         ;
      }

      this.loaded = true;
   }

   /**
    * The first call made while loaded is false starts the loader thread and usually returns false,
    * because run has only just begun; callers keep polling until it returns true. A guard of
    * 1386462292 throws IllegalStateException instead.
    */
   boolean ensureLoaded(int guard) {
      try {
         if(this.loaded) {
            if(guard == 1386462292) {
               throw new IllegalStateException();
            } else {
               return true;
            }
         } else {
            if(null == this.loaderThread) {
               if(guard == 1386462292) {
                  throw new IllegalStateException();
               }

               this.loaderThread = new Thread(this);
               this.loaderThread.start();
            }

            return this.loaded;
         }
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "hi.b(" + ')');
      }
   }

   ScriptBridge lookupEntry(int index) {
      return null != this.items && index >= 0 && index < this.items.length?this.items[index]:null;
   }

   ScriptBridge peekEntry(int index) {
      return null != this.items && index >= 0 && index < this.items.length?this.items[index]:null;
   }

   /**
    * Uses the same polling as ensureLoaded, without the guard; checkReady, pollLoaded and isLoaded
    * below behave identically.
    */
   boolean checkLoaded() {
      if(this.loaded) {
         return true;
      } else {
         if(null == this.loaderThread) {
            this.loaderThread = new Thread(this);
            this.loaderThread.start();
         }

         return this.loaded;
      }
   }

   boolean checkReady() {
      if(this.loaded) {
         return true;
      } else {
         if(null == this.loaderThread) {
            this.loaderThread = new Thread(this);
            this.loaderThread.start();
         }

         return this.loaded;
      }
   }

   boolean pollLoaded() {
      if(this.loaded) {
         return true;
      } else {
         if(null == this.loaderThread) {
            this.loaderThread = new Thread(this);
            this.loaderThread.start();
         }

         return this.loaded;
      }
   }

   boolean isLoaded() {
      if(this.loaded) {
         return true;
      } else {
         if(null == this.loaderThread) {
            this.loaderThread = new Thread(this);
            this.loaderThread.start();
         }

         return this.loaded;
      }
   }

   /**
    * An int-stack operand of 1 sets hasAlphaModel to true and any other value sets it to false. In
    * the 1 case, a guard other than 903477539 returns before the component changes.
    */
   static final void applyBooleanFlag(ComponentState component, ClientFlags table, ScriptState state, int guard) {
      try {
         boolean flag = false;
         if(1 == state.intStack[(state.intStackSize -= 499135371) * 1861835811]) {
            if(guard != 903477539) {
               return;
            }

            flag = true;
         }

         component.hasAlphaModel = flag;
         WidgetUpdater.markVisible(component, (short) 128);
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "hi.fs(" + ')');
      }
   }

   static final void pushRunningFlag(ScriptState state, int unused) {
      try {
         // Raises intStackSize and writes into the slot just below it: 1 when the product of
         // CameraMode.mode and the constant equals 4, otherwise 0.
         state.intStack[(state.intStackSize += 499135371) * 1861835811 - 1] = CameraMode.mode * -1480902761 == 4?1:0;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "hi.aka(" + ')');
      }
   }

   static final void resetDisplayState(ScriptState state, int guard) {
      try {
         ClientConfig display = FrameScheduler.settings;
         ObjectFactory inventory = FrameScheduler.settings.idleAnimationSetting;
         int value;
         // An operand of 1 selects value 1 and anything else selects 0. In the 1 case, a guard at
         // or below -425919431 returns before any setting changes.
         if(state.intStack[(state.intStackSize -= 499135371) * 1861835811] == 1) {
            if(guard <= -425919431) {
               return;
            }

            value = 1;
         } else {
            value = 0;
         }

         // The setting change is applied first. The resets and clearing of dbReady follow it.
         display.applyChange(inventory, value, (short)376);
         Bzip2State.writeBufferToFile(-1315791796);
         TimedValueStore.flushPreferenceFlags(-1266353061);
         AudioSetup.setup((byte) -26);
         client.dbReady = false;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "hi.ana(" + ')');
      }
   }

   /**
    * Rounds up to a power of two by copying the highest set bit of value - 1 into every lower bit,
    * then adding 1. For 5, 4 is 100, which spreads to 111 = 7, giving 8; for 8, 7 stays 111,
    * giving 8, so exact powers are kept. 0 gives 0 because -1 spreads to all ones and wraps, and
    * inputs above 2^30 overflow to Integer.MIN_VALUE.
    */
   public static int nextPowerOfTwo(int value, int unused) {
      try {
         --value;
         value |= value >>> 1;
         value |= value >>> 2;
         value |= value >>> 4;
         value |= value >>> 8;
         value |= value >>> 16;
         return value + 1;
      } catch (RuntimeException e) {
         throw ErrorWrapper.wrapError(e, "hi.b(" + ')');
      }
   }

   /**
    * The archive STATE_LOAD_UI opens as ARCHIVE_MATH_TABLE; UiBuilder.loadTable reads it in STATE_LOAD_SCENE.
    */
   public static IndexedArchive table;
}
