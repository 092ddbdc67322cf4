#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs that maven-dependency-plugin copied to target/aar,
# puts their classes in target/classes, and links the app's and their resources with Debian's aapt into
# target/generated-sources/r (the R classes) and target/resources.ap_ (read by Robolectric).
set -euo pipefail
cd "$(dirname "$0")/target"
mkdir -p classes generated-sources/r ids/values
res=() packages=()
for aar in aar/*.aar; do
    dir=${aar%.aar}
    rm -rf "$dir" && unzip -q -o "$aar" -d "$dir"
    [ -f "$dir/classes.jar" ] && unzip -q -o "$dir/classes.jar" -d classes
    [ -d "$dir/res" ] || continue
    res+=(-S "$dir/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    # aapt 1 rejects these forms of the newer resource compiler; written in the older forms they mean the same.
    [ -f "$dir/res/values/values.xml" ] && sed -i -E \
        -e 's/<attr format="[^"]*" (name="android:)/<attr \1/g' -e 's/(<attr name="android:[^"]*") format="[^"]*"/\1/g' \
        -e 's/<id name=("[^"]*")\/>/<item type="id" name=\1\/>/g' \
        -e 's/<dimen name=("[^"]*")>([0-9.]+%)<\/dimen>/<item type="dimen" format="fraction" name=\1>\2<\/item>/g' \
        "$dir/res/values/values.xml"
done
# Layouts may name an @id/ before the @+id/ that declares it: declare every such id up front.
{
    echo '<resources>'
    grep -rhoE '@\+id/[A-Za-z0-9_]+' aar/*/res | sort -u | sed -E 's/@\+id\/(.*)/<item type="id" name="\1"\/>/'
    echo '</resources>'
} > ids/values/ids.xml
aapt package -f -m --auto-add-overlay --max-res-version 29 \
    -I /usr/share/android-framework-res/framework-res.apk \
    -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" -S ids \
    --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -J generated-sources/r -F resources.ap_
