/*
 * Bridges a native function that takes one pointer argument and returns nothing, in both
 * directions. allocate turns a Java Function into a native stub, and invoke calls a native
 * address. Both paths are built from the single descriptor $DESC, so native code and Java agree on
 * the signature.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLBINORMAL3SVEXTPROC {
    PFNGLBINORMAL3SVEXTPROC() {}

    private static final FunctionDescriptor $DESC = FunctionDescriptor.ofVoid(glext_h.C_POINTER);

    public static FunctionDescriptor descriptor() {
        return $DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply",
            PFNGLBINORMAL3SVEXTPROC.$DESC);

    public static MemorySegment allocate(Function fi, Arena arena) {
        // The stub can be called only while arena is open, so native code must not keep the
        // returned address past that point.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), $DESC, arena);
    }

    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLBINORMAL3SVEXTPROC.$DESC);

    public static void invoke(MemorySegment funcPtr, MemorySegment v) {
        try {
            DOWN$MH.invokeExact(funcPtr, v);
            return;
        } catch (Throwable ex$) {
            throw new AssertionError("should not reach here", ex$);
        }
    }

    public interface Function {
        void apply(MemorySegment v);
    }
}
