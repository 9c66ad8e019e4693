/*
 * Parses Tink MAC keys and also acts as a list-and-categories combiner, a toggle setter and a
 * destroy listener. Only parseKey looks at type. It checks the type URL, parses the serialized
 * proto and rejects non-zero versions. It then builds parameters from key length, tag size and
 * output prefix, and builds the key from those parameters, the wrapped key bytes and the key id.
 * Protobuf and argument errors raised after the URL check are rethrown as
 * GeneralSecurityException.
 */
package evnotor

import builders.KeyBuilder

import by.dorrinix.sm.core.backend.entity.services.section.Categories

import com.google.crypto.tink.shaded.protobuf.InvalidProtocolBufferException

import features.EnabledCallback

import app.filter.RegionsAndCategories

import functions.BiFunction

import guard.CrashGuard

import app.interop.TaggedHolder

import java.security.GeneralSecurityException

import keys.Key

import kotlin.reflect.jvm.internal.impl.types.j0_2

import mac.CmacVariants
import mac.HmacConversions
import mac.MacConstants

import moxy.OnDestroyListener

import parameters.ParametersBuilder

import proto.AesCmacKeyMessage
import proto.HmacKeyMessage
import proto.OutputPrefixType

import secrets.SecretBytes

import serialization.KeyParsingFunction
import serialization.KeySerialization

import toggles.ToggleState

class ProtoKeyParser(private val type: Int) : BiFunction, KeyParsingFunction, OnDestroyListener, EnabledCallback {
  // Type 16 parses AES-CMAC keys, every other type parses HMAC keys.
  @Throws(GeneralSecurityException::class)
  override fun parseKey(keyData: KeySerialization): Key {
    when (type) {
      16 -> {
        // The URL check sits outside the try, so a wrong URL escapes as IllegalArgumentException
        // rather than being wrapped.
        if ((keyData.typeUrl as String) != "type.googleapis.com/google.crypto.tink.AesCmacKey") {
          throw IllegalArgumentException("Wrong type URL in call to AesCmacParameters.parseParameters")
        }
        try {
          val protoKey = AesCmacKeyMessage.parseFrom(
            keyData.serializedKey as com.google.crypto.tink.shaded.protobuf.h,
            com.google.crypto.tink.shaded.protobuf.p_2.a()
          )
          if (protoKey.version != 0) {
            throw GeneralSecurityException("Only version 0 keys are accepted")
          }
          val parametersBuilder = KeyBuilder(26)
          // All builder fields are reset first; tertiary holds the default CMAC variant until the
          // output prefix replaces it below.
          parametersBuilder.primary = null
          parametersBuilder.secondary = null
          parametersBuilder.tertiary = MacConstants.DEFAULT_CMAC_VARIANT
          parametersBuilder.setKeySize(protoKey.keyValue.size())
          val tagSize = protoKey.params.tagSize
          // Tag sizes from 10 to 16 inclusive pass; for example 16 is accepted, while 9 or 17
          // throws.
          if (tagSize < 10 || 16 < tagSize) {
            throw GeneralSecurityException(j0_2.l(tagSize, "Invalid tag size for AesCmacParameters: "))
          }
          parametersBuilder.secondary = tagSize
          parametersBuilder.tertiary = CmacVariants.fromOutputPrefix(keyData.prefixType as OutputPrefixType)
          val parameters = parametersBuilder.buildAesCmacParameters()
          val keyBuilder = KeyBuilder(25)
          keyBuilder.secondary = null
          keyBuilder.tertiary = null
          keyBuilder.primary = parameters
          val keyBytes = protoKey.keyValue.m()
          // Key bytes are wrapped in SecretBytes inside a TaggedHolder of kind 3 rather than
          // stored as a raw array.
          keyBuilder.secondary = TaggedHolder(kind = 3, wrapped = SecretBytes.wrap(keyBytes))
          // keyId is cast to a nullable Int, so a key without an id is built with null here.
          keyBuilder.tertiary = keyData.keyId as Int?
          return keyBuilder.buildAesCmacKey()
        } catch (e: InvalidProtocolBufferException) {
          throw GeneralSecurityException("Parsing AesCmacKey failed")
        } catch (e: IllegalArgumentException) {
          throw GeneralSecurityException("Parsing AesCmacKey failed")
        }
      }
      else -> {
        if ((keyData.typeUrl as String) != "type.googleapis.com/google.crypto.tink.HmacKey") {
          throw IllegalArgumentException("Wrong type URL in call to HmacProtoSerialization.parseKey")
        }
        try {
          val protoKey = HmacKeyMessage.parseFrom(
            keyData.serializedKey as com.google.crypto.tink.shaded.protobuf.h,
            com.google.crypto.tink.shaded.protobuf.p_2.a()
          )
          if (protoKey.version != 0) {
            throw GeneralSecurityException("Only version 0 keys are accepted")
          }
          // Unlike the CMAC branch, this method checks no tag-size range; tag size, hash type and
          // variant go straight to the builder.
          val parametersBuilder = ParametersBuilder(2, false)
          parametersBuilder.first = null
          parametersBuilder.second = null
          parametersBuilder.third = null
          parametersBuilder.fourth = MacConstants.DEFAULT_HMAC_VARIANT
          parametersBuilder.first = protoKey.keyValue.size()
          parametersBuilder.second = protoKey.params.tagSize
          parametersBuilder.third = HmacConversions.toHashType(protoKey.params.hash)
          parametersBuilder.fourth = HmacConversions.toVariant(keyData.prefixType as OutputPrefixType)
          val parameters = parametersBuilder.buildHmacParameters()
          val keyBuilder = KeyBuilder(27)
          keyBuilder.secondary = null
          keyBuilder.tertiary = null
          keyBuilder.primary = parameters
          val keyBytes = protoKey.keyValue.m()
          keyBuilder.secondary = TaggedHolder(kind = 3, wrapped = SecretBytes.wrap(keyBytes))
          keyBuilder.tertiary = keyData.keyId as Int?
          return keyBuilder.buildHmacKey()
        } catch (e: InvalidProtocolBufferException) {
          throw GeneralSecurityException("Parsing HmacKey failed")
        } catch (e: IllegalArgumentException) {
          throw GeneralSecurityException("Parsing HmacKey failed")
        }
      }
    }
  }
  /**
   * The two branches differ only in the value written. The write is skipped while CrashGuard
   * blocks ToggleState, and any Throwable from it goes to CrashGuard.handle instead of
   * propagating.
   */
  override fun setEnabled(isEnabled: Boolean) {
    if (isEnabled) {
      if (!CrashGuard.isBlocked(ToggleState::class.java)) {
        try {
          ToggleState.enabled.set(true)
        } catch (e: Throwable) {
          CrashGuard.handle(ToggleState::class.java, e)
        }
      }
    } else {
      if (!CrashGuard.isBlocked(ToggleState::class.java)) {
        try {
          ToggleState.enabled.set(false)
        } catch (e: Throwable) {
          CrashGuard.handle(ToggleState::class.java, e)
        }
      }
    }
  }
  override fun onDestroy() {
    moxy.a_2.a()
  }
  override fun apply(t: Any, u: Any): Any {
    // A non-List first argument or a non-Categories second argument throws ClassCastException; the
    // list elements are not checked.
    val regions = t as List<*>
    val categories = u as Categories
    return RegionsAndCategories(regions, categories)
  }
}
