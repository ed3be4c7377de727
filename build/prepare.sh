#!/usr/bin/env bash
# Runs at Maven's generate-sources phase (see pom.xml):
#  1. unpacks each AAR that copy-dependencies put in target/aar-files into target/aar/NAME and its
#     classes (classes.jar, libs/*.jar) into target/classes, so that javac, kotlinc and the tests see them;
#  2. compiles the app's resources with the AARs' ones through Debian's aapt into target/resources.ap_
#     and R classes (one per R package the code imports, all with the same ids) in target/generated-sources/r;
#  3. copies src/main/java less the files on build/pending.txt and build/excluded.txt into target/src, and stubs/ into target/stubs;
#  4. writes Robolectric's test_config.properties.
set -euo pipefail
cd "$(dirname "$0")/.."
top=$(pwd)
t=$top/target
mkdir -p "$t/aar" "$t/classes" "$t/generated-sources/r" "$t/test-classes/com/android/tools"

# 1. AARs
pkgs=()
resargs=()
for f in "$t"/aar-files/*.aar "$t"/aar-test-files/*.aar; do
  [ -e "$f" ] || continue
  name=$(basename "$f" .aar)
  # an AAR only the tests use goes to the test class path, and brings no resources
  dest=$t/classes
  case "$f" in */aar-test-files/*) [ -e "$t/aar-files/$name.aar" ] && continue; dest=$t/test-classes;; esac
  d=$t/aar/$name
  if ! cmp -s "$f" "$d/.source.aar"; then
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$f" -d "$d"
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && unzip -qq -o "$j" -d "$dest" -x 'META-INF/*' 2>/dev/null || true
      # Kotlin finds a library's top-level functions (lifecycleScope, coroutineScope) by its module file
      [ -f "$j" ] && unzip -qq -o "$j" 'META-INF/*.kotlin_module' -d "$dest" 2>/dev/null || true
    done
    # aapt 10 predates the <id name=".."/> tag of newer AARs: write it the older way
    find "$d" -path '*/res/values*' -name '*.xml' -exec sed -i -E 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
    cp "$f" "$d/.source.aar"
  fi
  [ "$dest" = "$t/classes" ] || continue
  if [ -f "$d/AndroidManifest.xml" ]; then
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  fi
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then resargs+=(-S "$d/res"); fi
done

# 2. resources and R
app_pkg=$(grep -o 'package="[^"]*"' src/main/AndroidManifest.xml | head -1 | cut -d'"' -f2)
# R packages the app's own code imports, besides the manifest's
for p in $(cat build/r-packages.txt); do pkgs+=("$p"); done
extra=$(printf '%s\n' "${pkgs[@]}" | grep -v "^$app_pkg\$" | sort -u | paste -sd: -)
rm -rf "$t/generated-sources/r"; mkdir -p "$t/generated-sources/r"
aapt package -f -m --auto-add-overlay \
  -M src/main/AndroidManifest.xml -S src/main/res "${resargs[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk \
  -J "$t/generated-sources/r" --extra-packages "$extra" \
  -F "$t/resources.ap_"

# 3. sources less the pending list
rm -rf "$t/src" "$t/stubs"; mkdir -p "$t/src" "$t/stubs"
grep -v -e '^#' -e '^\s*$' build/pending.txt > "$t/pending.list" || true
grep -v -e '^#' -e '^\s*$' build/excluded.txt >> "$t/pending.list" || true
cp -a src/main/java/. "$t/src/"
while IFS= read -r f; do rm -rf "$t/src/${f%% *}"; done < "$t/pending.list"
if [ -d stubs ]; then cp -a stubs/. "$t/stubs/"; fi
# stubs/server is the stand-in server: a test source root (pom.xml), not part of the app
rm -rf "$t/stubs/server"

# 4. Robolectric's view of the app
cat > "$t/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_custom_package=$app_pkg
PROPS
