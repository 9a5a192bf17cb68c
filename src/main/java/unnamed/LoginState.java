/*
 * Holds one friend-list entry: the current and previous display name, a note and a hidden flag.
 * shutdownThreads stops the state-loader worker and then blocks until the decoder thread has
 * ended. addFriend checks a name against the list limit, the current friends, the ignore list and
 * the local player's own name. Each rejection logs a message of type 4 and returns; a name that
 * passes every check is sent in an ADD_FRIEND packet on the active session.
 */
package unnamed;

public class LoginState {

   public boolean hidden;
   /**
    * May be null; addFriend compares a candidate against this as well as displayName.
    */
   public String previousName;
   public String displayName;
   public String note;
   static IndexedArchive friendCacheStore;
   public static PageCacheLoader friendListLoader;


   LoginState() {
      try {
         ;
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "v.<init>(" + ')');
      }
   }

   /**
    * Stops the worker first, then waits on the thread; either step is skipped when its reference
    * is null.
    */
   public static void shutdownThreads(byte dummy) {
      try {
         if(ClientStateLoader.worker != null) {
            ClientStateLoader.worker.stop((byte)-29);
         }

         if(null != Base64Decoder.thread) {
            // Keep waiting until the thread has finished, even if interrupted.
            while(true) {
               try {
                  Base64Decoder.thread.join();
                  break;
               } catch (InterruptedException ex) {
                  ;
               }
            }
         }

      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "v.f(" + ')');
      }
   }

   public static final void addFriend(String name, boolean flag, short dummy) {
      try {
         int limit;
         // Members may hold up to 400 friends and others up to 100.
         if(client.isMember) {
            if(dummy == 255) {
               throw new IllegalStateException();
            }

            limit = 400;
         } else {
            limit = 100;
         }

         int maxFriends = limit;
         // A null name does nothing and sends nothing.
         if(name == null) {
            if(dummy == 255) {
               throw new IllegalStateException();
            }

         } else {
            // The list counts as full once friendCount reaches the limit; the message text depends
            // on membership.
            if(client.friendCount * 1733844005 >= maxFriends) {
               CountState.logMessage(4, client.isMember?LocalizedText.FRIEND_LIST_FULL_MEMBERS.getText(ParamTable.sharedLayout, (short)23860):LocalizedText.FRIEND_LIST_FULL_FREE.getText(ParamTable.sharedLayout, (short)22699), 1333522455);
            } else {
               // A name that normalizes to null is dropped silently, with no message.
               String normalized = Types.normalizeName(name, HostPinger.context, -1511744333);
               if(normalized == null) {
                  return;
               }

               int index;
               LoginState friend;
               String candidate;
               // Compares the normalized candidate against each friend's normalized current name
               // and, when set, previous name; a match on either reports the name as already
               // listed and stops.
               for(index = 0; index < client.friendCount * 1733844005; ++index) {
                  friend = client.friends[index];
                  candidate = Types.normalizeName(friend.displayName, HostPinger.context, 1866994552);
                  if(candidate != null) {
                     if(dummy == 255) {
                        throw new IllegalStateException();
                     }

                     if(candidate.equals(normalized)) {
                        CountState.logMessage(4, name + LocalizedText.ALREADY_ON_FRIEND_LIST.getText(ParamTable.sharedLayout, (short)24445), 1312240161);
                        return;
                     }
                  }

                  if(null != friend.previousName) {
                     if(dummy == 255) {
                        throw new IllegalStateException();
                     }

                     String previous = Types.normalizeName(friend.previousName, HostPinger.context, 1166122897);
                     if(null != previous && previous.equals(normalized)) {
                        if(dummy == 255) {
                           throw new IllegalStateException();
                        }

                        CountState.logMessage(4, name + LocalizedText.ALREADY_ON_FRIEND_LIST.getText(ParamTable.sharedLayout, (short)14908), 766800001);
                        return;
                     }
                  }
               }

               // A name found on the ignore list, by current or previous name, is refused with a
               // message telling the user to remove it from that list.
               for(index = 0; index < client.entryCount * -1265487655; ++index) {
                  NamedEntry ignoredEntry = client.listEntries[index];
                  candidate = Types.normalizeName(ignoredEntry.name, HostPinger.context, 1092130255);
                  if(null != candidate) {
                     if(dummy == 255) {
                        throw new IllegalStateException();
                     }

                     if(candidate.equals(normalized)) {
                        CountState.logMessage(4, LocalizedText.REMOVE_PREFIX.getText(ParamTable.sharedLayout, (short)25032) + name + LocalizedText.FROM_IGNORE_LIST.getText(ParamTable.sharedLayout, (short)14973), -1494148558);
                        return;
                     }
                  }

                  if(null != ignoredEntry.previousName) {
                     if(dummy == 255) {
                        return;
                     }

                     candidate = Types.normalizeName(ignoredEntry.previousName, HostPinger.context, -107193382);
                     if(null != candidate && candidate.equals(normalized)) {
                        if(dummy == 255) {
                           throw new IllegalStateException();
                        }

                        CountState.logMessage(4, LocalizedText.REMOVE_PREFIX.getText(ParamTable.sharedLayout, (short)30133) + name + LocalizedText.FROM_IGNORE_LIST.getText(ParamTable.sharedLayout, (short)5668), -702856730);
                        return;
                     }
                  }
               }

               // The local player cannot add themselves.
               if(Types.normalizeName(GameContext2.localPlayer.name, HostPinger.context, -1262792374).equals(normalized)) {
                  CountState.logMessage(4, LocalizedText.CANNOT_ADD_SELF.getText(ParamTable.sharedLayout, (short)28370), 1267687696);
               } else {
                  // All checks passed: builds an ADD_FRIEND packet ciphered for the active
                  // session.
                  SessionManager session = DisplayManager.getActiveTarget(-93766758);
                  Packet packet = PacketFactory.createBuffer(OutgoingPacket.ADD_FRIEND, session.cipher, 2025772946);
                  // The size byte written before the string is the name's UTF-8 byte length plus
                  // one.
                  packet.layout.writeByte(ThreadRunner.utf8Length(name, -1039980982) + 1, -1246416069);
                  packet.layout.writeString(name, 727591150);
                  PacketReader buffer = packet.layout;
                  int flagValue;
                  // The boolean flag is sent as a single byte, 1 or 0.
                  if(flag) {
                     if(dummy == 255) {
                        throw new IllegalStateException();
                     }

                     flagValue = 1;
                  } else {
                     flagValue = 0;
                  }

                  buffer.writeByte(flagValue, -1188133055);
                  session.preparePacket(packet, 1565341860);
               }
            }
         }
      } catch (RuntimeException ex) {
         throw ErrorWrapper.wrapError(ex, "v.mq(" + ')');
      }
   }
}
