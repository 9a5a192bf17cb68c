/*
 * Stores a friend-list entry and holds two friend-list helpers: one stops the background worker
 * and waits for its thread, the other checks a name and sends an add-friend request. addFriend
 * reads the shared client friend and ignore arrays and the local player's name. It reports each
 * refusal through MessageSender with type 4 and writes an ADD_FRIEND packet only when every check
 * passes.
 */
package unnamed;
public class Friend {
    public boolean online;
    /**
     * A previous name; addFriend refuses a name that matches this just as it refuses a match on
     * name.
     */
    public String oldName;
    public String name;
    public String note;
    static Archive archive;
    public static QueueEntry holder;

    Friend() {
    }

    /**
     * The worker is shut down before its thread is joined, so the join has something to wait for.
     * An interrupt is swallowed and the join retried, so the method returns only once the thread
     * has ended.
     */
    public static void shutdownWorkerThread(byte unused) {
        if (WorkerHolder.worker != null) {
            WorkerHolder.worker.shutdown((byte) -29);
        }

        if (ThreadHolder.workerThread != null) {
            // keep waiting until the thread has really ended
            while (true) {
                try {
                    ThreadHolder.workerThread.join();
                    break;
                } catch (InterruptedException e) {
                    ;
                }
            }
        }

    }

    public static final void addFriend(String name, boolean flag, short unused) {
        // Members may hold 400 friends and free players 100. At or above the limit, the matching
        // list-full message is sent and nothing else happens.
        int limit = client.isMember ? 400 : 100;
        if (name != null) {
            if (client.friendCount * 1733844005 >= limit) {
                MessageSender.sendMessage(4, client.isMember ? LocalizedText.FRIEND_LIST_FULL_MEMBERS.getText(LanguageSettings.language, (short) 23860) : LocalizedText.FRIEND_LIST_FULL_FREE.getText(LanguageSettings.language, (short) 22699), 1333522455);
            } else {
                String normalized = NameFormatter.normalize(name, NameFormats.nameFormat, -1511744333);
                // A name that normalizes to null is dropped without any message.
                if (normalized != null) {
                    int i;
                    Friend friend;
                    String friendName;
                    // Both sides are normalized with the same format before comparing. Each
                    // friend's old name is checked as well as its current one, and the first match
                    // ends the call.
                    for (i = 0; i < 1733844005 * client.friendCount; ++i) {
                        friend = client.friends[i];
                        friendName = NameFormatter.normalize(friend.name, NameFormats.nameFormat, 1866994552);
                        if (friendName != null && friendName.equals(normalized)) {
                            MessageSender.sendMessage(4, name + LocalizedText.ALREADY_ON_FRIEND_LIST.getText(LanguageSettings.language, (short) 24445), 1312240161);
                            return;
                        }

                        if (friend.oldName != null) {
                            String oldName = NameFormatter.normalize(friend.oldName, NameFormats.nameFormat, 1166122897);
                            if (oldName != null && oldName.equals(normalized)) {
                                MessageSender.sendMessage(4, name + LocalizedText.ALREADY_ON_FRIEND_LIST.getText(LanguageSettings.language, (short) 14908), 766800001);
                                return;
                            }
                        }
                    }

                    // A name on the ignore list is refused with a message telling the player to
                    // remove it from that list first. Ignored old names count too.
                    for (i = 0; i < client.entryCount * -1265487655; ++i) {
                        NamedEntry entry = client.ignores[i];
                        friendName = NameFormatter.normalize(entry.name, NameFormats.nameFormat, 1092130255);
                        if (friendName != null && friendName.equals(normalized)) {
                            MessageSender.sendMessage(4, LocalizedText.REMOVE_PREFIX.getText(LanguageSettings.language, (short) 25032) + name + LocalizedText.FROM_IGNORE_LIST.getText(LanguageSettings.language, (short) 14973), -1494148558);
                            return;
                        }

                        if (entry.oldName != null) {
                            String ignoredOldName = NameFormatter.normalize(entry.oldName, NameFormats.nameFormat, -107193382);
                            if (ignoredOldName != null && ignoredOldName.equals(normalized)) {
                                MessageSender.sendMessage(4, LocalizedText.REMOVE_PREFIX.getText(LanguageSettings.language, (short) 30133) + name + LocalizedText.FROM_IGNORE_LIST.getText(LanguageSettings.language, (short) 5668), -702856730);
                                return;
                            }
                        }
                    }

                    // Adding yourself is checked last, after both lists have been searched.
                    String selfName = NameFormatter.normalize(LocalPlayerHolder.localPlayer.displayName, NameFormats.nameFormat, -1262792374);
                    if (selfName.equals(normalized)) {
                        MessageSender.sendMessage(4, LocalizedText.CANNOT_ADD_SELF.getText(LanguageSettings.language, (short) 28370), 1267687696);
                        return;
                    }

                    PacketSendContext sendContext = ConnectionManager.getActiveContext(-93766758);
                    OutgoingPacketContext packet = VarpBitDefinitions.writeOutgoingPacket(OutgoingPacket.ADD_FRIEND, sendContext.packetCipher, 2025772946);
                    // The size byte is one more than the encoded length of the raw name and goes
                    // before the string. The name sent is the one typed, not its normalized form.
                    packet.stream.writeByte(ThreadRunner.getEncodedStringSize(name, -1039980982) + 1, -1246416069);
                    packet.stream.writeString(name, 727591150);
                    // The last byte carries flag as 1 or 0.
                    packet.stream.writeByte(flag ? 1 : 0, -1188133055);
                    sendContext.preparePacket(packet, 1565341860);
                }
            }
        }
    }
}
