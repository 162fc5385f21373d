package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Static-only binding for one native function pointer type. invoke calls native code through a
 * pointer, and allocate lets native code call back into Java.
 */
public class PFNGLNAMEDPROGRAMLOCALPARAMETER4FVEXTPROC {

    PFNGLNAMEDPROGRAMLOCALPARAMETER4FVEXTPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int program, int target, int index, java.lang.foreign.MemorySegment params);
    }

    /**
     * Static fields initialise in text order, so DESC must stay above UP_MH and DOWN_MH, which
     * both read it.
     */
    private static final java.lang.foreign.FunctionDescriptor DESC = java.lang.foreign.FunctionDescriptor.ofVoid(
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_INT,
        glext_h.C_POINTER
    );

    /**
     * The descriptor of this function pointer
     */
    public static java.lang.foreign.FunctionDescriptor descriptor() {
        return PFNGLNAMEDPROGRAMLOCALPARAMETER4FVEXTPROC.DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(PFNGLNAMEDPROGRAMLOCALPARAMETER4FVEXTPROC.Function.class, "apply", PFNGLNAMEDPROGRAMLOCALPARAMETER4FVEXTPROC.DESC);;

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLNAMEDPROGRAMLOCALPARAMETER4FVEXTPROC.Function fi, Arena arena) {
        // The stub is callable only while arena is open. An exception escaping fi terminates the
        // JVM instead of reaching the native caller.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLNAMEDPROGRAMLOCALPARAMETER4FVEXTPROC.DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLNAMEDPROGRAMLOCALPARAMETER4FVEXTPROC.DESC);;

    /**
     * Invoke the downcall method handle
     */
    public static void invoke(MemorySegment funcPtr,int program,int target,int index,MemorySegment params) {
        try {
            // invokeExact needs the exact static types: the address segment, three ints, then the
            // params segment.
            DOWN_MH.invokeExact(funcPtr, program, target, index, params);
        } catch (Throwable ex) {
            // Any Throwable, including a call-type mismatch, comes back unchecked with the
            // original as its cause.
            throw new AssertionError("should not reach here", ex);
        }
    }
}
