/*
 * Keeps, per signed-in user, which task ids were seen in each subscription: a map from user id to
 * a map from subscription id to a set of task ids. assembleState adds one SeenTaskEvent to the
 * current user's entry. storeToDisk writes the whole map as JSON under the "seen_tasks" preference
 * key, and storeFromDisk rebuilds the concurrent maps and sets from it. Lookups go through
 * getUserMap, so they see only the user signed in at the moment of the call and find nothing with
 * no user.
 */
package by.dorrinix.sm.core.model;

import android.content.SharedPreferences;

import by.dorrinix.authentication.core.backend.BackendErrorMapper2;
import by.dorrinix.authentication.core.entity.User;
import by.dorrinix.sm.core.backend.api.ServicesApi;
import by.dorrinix.sm.core.interactor.ProfileInteractor;

import io.reactivex.rxjava3.internal.operators.observable.F_2;

import java.util.concurrent.ConcurrentHashMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import preferences.PreferenceStore;
import schedulers.SchedulerProvider;
import store.PersistentStore;

public final class SeenTasksStore extends PersistentStore {
   public final AuthSessionStore authSession;
   public final ProfileInteractor interactor;
   public final ServicesApi servicesApi;
   public final PreferenceStore storage;
   public final BackendErrorMapper2 authBackend;

   // Reloads from the backend only when some subscription of the current user already has seen tasks
   @Override
   public final nb.k assembleWhenAvailable(Object storeState) {
      Map stateWithTaskId = (Map)storeState;
      Map userMap = this.getUserMap(stateWithTaskId);
      if (userMap != null) {
         // These keys are the current user's subscription ids; they feed the reload below.
         Set usersIds = userMap.keySet();
         if (usersIds != null) {
            Map currentUserMap = this.getUserMap(stateWithTaskId);
            if (currentUserMap != null) {
               Set subscriptionIds = currentUserMap.keySet();
               if (subscriptionIds != null && !subscriptionIds.isEmpty()) {
                  for (Number subscriptionId : (Set<Number>)subscriptionIds) {
                     Collection taskSet = this.getTaskSet(stateWithTaskId, subscriptionId.longValue());
                     // The first subscription with a non-empty set starts the reload and returns,
                     // so later subscriptions are not checked.
                     if (taskSet != null && !taskSet.isEmpty()) {
                        nb.e_2 idsSource = nb.e_2.j(usersIds);
                        // Inputs are the subscription ids, the interactor's profile updates and an
                        // access token from the session, joined with
                        // ProposalFunctions.offerTaskTriple and passed to a SeenIdsRequest holding
                        // this store and the state.
                        nb.e_2 reloaded = nb.e_2.t(new io.reactivex.rxjava3.internal.operators.observable.p_2(idsSource, 1),
                                ProfileInteractor.observeUpdates(this.interactor), this.authSession.getAccessToken(), ProposalFunctions.offerTaskTriple).h(new SeenIdsRequest(28, this, stateWithTaskId), Integer.MAX_VALUE);
                        F_2 withState = new F_2(reloaded, stateWithTaskId, 0);
                        return new io.reactivex.rxjava3.internal.operators.single.f_2(2, withState, ProposalFunctions.publishProfileForm);
                     }
                  }
               }
            }

            // With no non-empty set, and with no user below, the unchanged state is wrapped and no
            // reload is built.
            return new io.reactivex.rxjava3.internal.operators.single.a_2(2, stateWithTaskId);
         }
      }

      return new io.reactivex.rxjava3.internal.operators.single.a_2(2, stateWithTaskId);
   }

   @Override
   public final ConcurrentHashMap storeFromDisk() {
      PreferenceStore storage = this.storage;
      SharedPreferences preferences = storage.preferences;
      // A missing key gives null here and an empty store below.
      String json = preferences.getString("seen_tasks", null);
      Map map;
      if (json != null) {
         try {
            map = (Map)storage.moshi.a(Map.class).fromJson(json);
         } catch (Exception e) {
            // Unreadable saved data is discarded
            preferences.edit().remove("seen_tasks").commit();
            map = null;
         }
      } else {
         map = null;
      }

      // Keys of the parsed JSON are strings, so user and subscription ids are parsed back with
      // Long.parseLong. A non-numeric key throws outside the try.
      ConcurrentHashMap result = new ConcurrentHashMap<>();
      if (map != null) {
         for (Map.Entry entry : (Set<Map.Entry>)map.entrySet()) {
            if (result.get(Long.parseLong((String)entry.getKey())) == null) {
               result.put(Long.parseLong((String)entry.getKey()), new ConcurrentHashMap<>());
            }

            for (String tId : (Set<String>)((Map)entry.getValue()).keySet()) {
               Map userMap = (Map)result.get(Long.parseLong((String)entry.getKey()));
               // A set is created only when none exists, so ids are merged into it below rather
               // than replacing it.
               if ((userMap != null ? (CopyOnWriteArraySet)userMap.get(Long.parseLong(tId)) : null) == null) {
                  userMap = (Map)result.get(Long.parseLong((String)entry.getKey()));
                  if (userMap != null) {
                     userMap.put(Long.parseLong(tId), new CopyOnWriteArraySet<>());
                  }
               }

               CopyOnWriteArraySet taskIds = new CopyOnWriteArraySet<>();
               // A null value leaves the subscription with an empty set.
               ArrayList storedIds = (ArrayList)((Map)entry.getValue()).get(tId);
               Iterator iterator;
               if (storedIds != null) {
                  iterator = storedIds.iterator();
               } else {
                  iterator = null;
               }

               // Numbers in the parsed JSON are read through their double value
               while (iterator != null && iterator.hasNext()) {
                  // A stored 42 is read as 42.0 and kept as 42L; 3.7 would be cut to 3.
                  taskIds.add((long)((Number)iterator.next()).doubleValue());
               }

               userMap = (Map)result.get(Long.parseLong((String)entry.getKey()));
               if (userMap != null) {
                  CopyOnWriteArraySet existing = (CopyOnWriteArraySet)userMap.get(Long.parseLong(tId));
                  if (existing != null) {
                     existing.addAll(taskIds);
                  }
               }
            }
         }
      }

      return result;
   }

   @Override
   public final void storeToDisk(Object oldStoreState) {
      Map map = (Map)oldStoreState;
      PreferenceStore storage = this.storage;
      // Writers that lock the same preference store cannot interleave; commit writes at once.
      synchronized (storage) {
         storage.preferences.edit().putString("seen_tasks", storage.moshi.a(Map.class).toJson(map)).commit();
      }
   }

   @Override
   public final Map assembleState(Object oldState, Object modification) {
      // Changes the given map in place and returns that same map.
      Map seenMap = (Map)oldState;
      SeenTaskEvent tE = (SeenTaskEvent)modification;
      long sId = tE.subscriptionId;
      long tId = tE.taskId;
      User user = this.authSession.getUser();
      // With nobody signed in the event is dropped and the map comes back unchanged.
      if (user != null) {
         long userId = user.getId();
         // Missing levels are made in order, the user's map and then the subscription's set. User
         // 7, empty map, event (3, 10) ends as {7={3=[10]}}; a repeat adds nothing.
         if (this.getUserMap(seenMap) == null || this.getTaskSet(seenMap, sId) == null) {
            if (this.getUserMap(seenMap) == null) {
               seenMap.put(userId, new ConcurrentHashMap<>());
            }

            if (this.getTaskSet(seenMap, sId) == null) {
               Map userMap = (Map)seenMap.get(userId);
               if (userMap != null) {
                  userMap.put(sId, new CopyOnWriteArraySet<>());
               }
            }
         }

         Set taskSet = this.getTaskSet(seenMap, sId);
         if (taskSet != null) {
            taskSet.add(tId);
         }
      }

      return seenMap;
   }

   /**
    * Null when nobody is signed in or the user or subscription has no entry.
    */
   public final CopyOnWriteArraySet getTaskSet(Map seenMap, long subscriptionId) {
      Map userMap = this.getUserMap(seenMap);
      if (userMap != null) {
         return (CopyOnWriteArraySet)userMap.get(subscriptionId);
      }
      return null;
   }

   public final Map getUserMap(Map seenMap) {
      User user = this.authSession.getUser();
      if (user == null) {
         return null;
      }
      // Looked up by the boxed long user id, matching the Long keys that assembleState and
      // storeFromDisk put in.
      return (Map)seenMap.get(user.getId());
   }

   public SeenTasksStore(AuthSessionStore authSession, ProfileInteractor interactor, ServicesApi servicesApi, PreferenceStore storage, BackendErrorMapper2 authBackend, SchedulerProvider schedulers) {
      // The scheduler provider is passed up to PersistentStore and not kept here.
      super(schedulers);
      this.authSession = authSession;
      this.interactor = interactor;
      this.servicesApi = servicesApi;
      this.storage = storage;
      this.authBackend = authBackend;
   }
}
