/*
 * Checks FileUtils' zip extraction and folder cleanup against archives built in memory. Each test
 * works in its own TemporaryFolder, so every file check sees only that test's output. The shared
 * archive mixes nested files with entries whose names climb out of the target.
 */
package com.brinotor.android.nms.core.util

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.InputStream
import java.util.zip.ZipEntry
import java.util.zip.ZipOutputStream

@RunWith(RobolectricTestRunner::class)
class FileUtilsTest {
  @get:Rule
  val temp = TemporaryFolder()

  /** Entries by name; a null content makes a directory entry. */
  private fun zip(vararg entries: Pair<String, String?>): ByteArray {
    val bytes = ByteArrayOutputStream()
    // use closes the ZipOutputStream, which writes the archive's central directory; reading the
    // bytes before it closes would give an incomplete zip.
    ZipOutputStream(bytes).use { zip ->
      for ((name, content) in entries) {
        zip.putNextEntry(ZipEntry(name))
        // A null content only skips the write. The trailing slash in a name such as "sub/" is what
        // marks a directory entry.
        content?.let { zip.write(it.toByteArray()) }
      }
    }
    return bytes.toByteArray()
  }

  /**
   * Two entries stay inside the target and two climb out. "../x" reaches the parent, and
   * "../outX/f" reaches a sibling whose name starts with "out".
   */
  private val archive = arrayOf("maps/a/b.dat" to "chart", "c.txt" to "top", "../x" to "outside", "../outX/f" to "sibling")

  @Test
  fun streamFormsExtractNestedFilesAndSkipEntriesLeavingTheTarget() {
    // The overloads with and without a Context must behave alike, so each one runs in a fresh
    // folder.
    val forms = listOf<(InputStream, String) -> Unit>(
      { input, target -> FileUtils.extractFile(input, target) },
      { input, target -> FileUtils.extractFile(input, RuntimeEnvironment.getApplication(), target) })
    for (extract in forms) {
      val base = temp.newFolder()
      val target = File(base, "out")

      extract(zip(*archive).inputStream(), target.path)

      assertEquals("chart", File(target, "maps/a/b.dat").readText())
      assertEquals("top", File(target, "c.txt").readText())
      // Nothing from the climbing entries may land in the parent or in the sibling folder.
      assertFalse(File(base, "x").exists())
      assertFalse(File(base, "outX/f").exists())
    }
  }

  @Test
  fun directoryFormNeedsDirectoryEntriesFirst() {
    val dir = temp.newFolder()
    File(dir, "ok.zip").writeBytes(zip("sub/" to null, "sub/f.bin" to "data", "../x" to "outside", "../${dir.name}X/f" to "sibling"))
    File(dir, "nodir.zip").writeBytes(zip("loose/f.bin" to "data"))

    // This overload takes the folder path with a trailing separator plus the archive name, and
    // returns whether extraction succeeded.
    assertTrue(FileUtils.extractFile(dir.path + File.separator, "ok.zip"))
    assertEquals("data", File(dir, "sub/f.bin").readText())
    assertFalse(File(dir.parentFile, "x").exists())
    assertFalse(File(dir.parentFile, "${dir.name}X/f").exists())
    // An archive whose file arrives without its directory entry is reported as a failure.
    assertFalse(FileUtils.extractFile(dir.path + File.separator, "nodir.zip"))
  }

  @Test
  fun cleanupDirEmptiesFoldersOnly() {
    val dir = temp.newFolder()
    File(dir, "a.bin").writeText("a")
    File(dir, "full").mkdir()
    File(dir, "full/b.bin").writeText("b")

    // A missing folder counts as success and a plain file as failure. In a real folder, files are
    // deleted and subfolders remain.
    assertTrue(FileUtils.cleanupDir(File(dir, "missing")))
    assertFalse(FileUtils.cleanupDir(File(dir, "a.bin")))
    assertTrue(FileUtils.cleanupDir(dir))
    assertEquals(listOf("full"), dir.list()!!.toList())
  }
}
