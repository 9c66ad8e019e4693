/*
 * Supplies the values a task form shows, from the existing task when one is set and otherwise from
 * the catalog state's search parameters. Each getter makes this choice at call time, so assigning
 * task switches every field's source at once. getUuid gives one lazily made random id that stays
 * until setUuid replaces it. edited and isSaved are flags callers set.
 */
package by.dorrinix.sm.core.model;

import by.dorrinix.sm.core.backend.entity.geo.Town;
import by.dorrinix.sm.core.backend.entity.services.Photo;
import by.dorrinix.sm.core.backend.entity.services.task.Location;
import by.dorrinix.sm.core.backend.entity.services.task.TaskFull;
import by.dorrinix.sm.core.backend.entity.services.task_create.Contact;

import app.state.CatalogState;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public final class TaskFormModel {
   public final CatalogState source;
   public TaskFull task;
   public boolean edited;
   /** Set once the task was created or updated (TaskResultConsumer); a new editing session resets it. */
   public boolean isSaved;
   /** Read through getUuid (one id per creation flow, made on first read), so Kotlin's `uuid` never reads it null. */
   private String uuid;

   public final long getTownId() {
      long townId;
      TaskFull task = this.task;
      // Without a task the town comes from the search parameters, with one from the location's geo
      // town id; -1 marks no town, e.g. a task without location.
      if (task == null) {
         Town town = this.source.searchParams.town;
         townId = town != null ? town.getId() : -1L;
      } else {
         townId = -1L;
         Location location = task.getLocation();
         if (location != null) {
            Long geoTownId = location.getGeoTownId();
            if (geoTownId != null) {
               townId = geoTownId;
            }
         }
      }

      return townId;
   }

   public final List<Photo> getAttachments() {
      // The source's own list, not a copy, with no empty-list fallback, unlike getContactPhones.
      return this.task == null ? this.source.searchParams.images : this.task.getImages();
   }

   public final String getContactName() {
      String name;
      if (this.task == null) {
         name = this.source.searchParams.authorName;
      } else {
         Contact contact = this.task.getContact();
         name = contact != null ? contact.getName() : null;
      }

      return name;
   }

   /**
    * A missing list on either side gives a new empty ArrayList; an existing list is returned
    * itself, so changes to it reach the source.
    */
   public final List<String> getContactPhones() {
      List<String> phones;
      if (this.task == null) {
         ArrayList phoneNumbers = this.source.searchParams.phoneNumbers;
         phones = phoneNumbers == null ? new ArrayList<>() : phoneNumbers;
      } else {
         Contact contact = this.task.getContact();
         if (contact != null) {
            phones = contact.getPhones();
            if (phones != null) {
               return phones;
            }
         }

         phones = new ArrayList<>();
      }

      return phones;
   }

   public final String getUuid() {
      // After setUuid(null) the next read makes a fresh id.
      if (this.uuid == null) {
         this.uuid = UUID.randomUUID().toString();
      }

      String uuid = this.uuid;
      return uuid != null ? uuid : "";
   }

   public final void setUuid(String uuid) {
      this.uuid = uuid;
   }

   public TaskFormModel(CatalogState source) {
      super();
      this.source = source;
   }
}
