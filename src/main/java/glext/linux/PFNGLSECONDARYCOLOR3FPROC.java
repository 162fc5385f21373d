/*
 * Two-way binding for a void native function of three C floats: one descriptor drives both the
 * downcall used by invoke and the upcall stub built by allocate around a Java Function.
 */
package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLSECONDARYCOLOR3FPROC {
    PFNGLSECONDARYCOLOR3FPROC(){}

    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
            glext_h.C_FLOAT,
            glext_h.C_FLOAT,
            glext_h.C_FLOAT
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(Function.class, "apply", DESC);

    /**
     * Each call makes a new stub owned by arena; native code must stop calling it before the arena
     * closes, and an exception escaping apply ends the JVM.
     */
    public static MemorySegment allocate(Function upcallFunction, Arena arena) {
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(upcallFunction), DESC, arena);
    }

    @FunctionalInterface
    public interface Function {
        void apply(float red, float green, float blue);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(DESC);

    public static void invoke(MemorySegment funcPtr, float red, float green, float blue) {
        try {
            DOWN_MH.invokeExact(funcPtr, red, green, blue);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }

}
