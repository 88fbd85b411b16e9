#!/usr/bin/env bash
# Room's annotation processor (kapt) in the build, run by Maven from the project's root. kapt reads
# every compile source root besides its own, so the database is processed apart from the rest:
#  sources: sets target/src-main aside (target/src-main.all) for the time of kapt and copies the
#           Kotlin files of the database (com/galnevex/network/db) and of the domain classes it
#           stores (com/galnevex/common) to target/kapt-src, kapt's input. The project's own
#           *_Impl.java files stay out of it, so Room may generate its classes (javac refuses to
#           generate a class that is among the sources it compiles).
#  dedup:   puts target/src-main back and deletes each class Room generated that it already holds,
#           so one copy of each, the project's, is compiled.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
case "${1:-}" in
  sources)
    rm -rf $T/kapt-src $T/src-main.all && mkdir -p $T/kapt-src && mv $T/src-main $T/src-main.all
    (cd $T/src-main.all && find com/galnevex/network/db com/galnevex/common -name '*.kt' -exec cp --parents {} ../kapt-src \;) ;;
  dedup)
    if [ -d $T/src-main.all ]; then rm -rf $T/src-main && mv $T/src-main.all $T/src-main; fi
    G=$T/generated-sources/kapt/compile
    [ -d $G ] || exit 0
    (cd $G && find . -name '*.java' | sed 's|^\./||') | while read -r f; do
      if [ -e "$T/src-main/$f" ]; then rm "$G/$f"; fi
    done ;;
  *) echo "usage: $0 sources|dedup" >&2; exit 1 ;;
esac
