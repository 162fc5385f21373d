package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.FunctionDescriptor;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

public class PFNGLTANGENT3BEXTPROC {

    PFNGLTANGENT3BEXTPROC() {
        // Should not be called directly
    }

    /**
     * Each C_CHAR is carried as a Java byte, so invoke and apply take byte. An int or char
     * argument would not match invokeExact.
     */
    private static final FunctionDescriptor DESC = FunctionDescriptor.ofVoid(
        glext_h.C_CHAR,
        glext_h.C_CHAR,
        glext_h.C_CHAR
    );

    public static FunctionDescriptor descriptor() {
        return DESC;
    }

    private static final MethodHandle UP$MH = glext_h.upcallHandle(Function.class, "apply", PFNGLTANGENT3BEXTPROC.DESC);

    /** Creates a native stub that calls {@code fi}; it lives as long as {@code arena}. */
    public static MemorySegment allocate(Function fi, Arena arena) {
        // Valid only while arena is open. An exception from fi terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP$MH.bindTo(fi), DESC, arena);
    }

    /**
     * The type is (MemorySegment, byte, byte, byte) void.
     */
    private static final MethodHandle DOWN$MH = Linker.nativeLinker().downcallHandle(PFNGLTANGENT3BEXTPROC.DESC);

    /** Calls the native function at {@code funcPtr}. */
    public static void invoke(MemorySegment funcPtr,byte tx, byte ty, byte tz) {
        try {
            DOWN$MH.invokeExact(funcPtr, tx, ty, tz);
        } catch (Throwable ex$) {
           throw new AssertionError("should not reach here", ex$);
        }
    }

    /** Callback for {@code PFNGLTANGENT3BEXTPROC}. */
    @FunctionalInterface
    public interface Function {
        void apply(byte tx, byte ty, byte tz);
    }
}
