package glext.linux;

import java.lang.foreign.Arena;
import java.lang.foreign.Linker;
import java.lang.foreign.MemorySegment;
import java.lang.invoke.MethodHandle;

/**
 * Holder for the static handles of one native function pointer type; callers never need an
 * instance.
 */
public class PFNGLNAMEDPROGRAMLOCALPARAMETERI4UIVEXTPROC {

    PFNGLNAMEDPROGRAMLOCALPARAMETERI4UIVEXTPROC() {
        // Should not be called directly
    }

    /**
     * The function pointer signature, expressed as a functional interface
     */
    public interface Function {
        void apply(int program, int target, int index, java.lang.foreign.MemorySegment params);
    }

    /**
     * DESC must be declared before UP_MH and DOWN_MH, which read it during static initialisation.
     * Reordering these layouts would desynchronise the descriptor from apply and invoke.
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
        return PFNGLNAMEDPROGRAMLOCALPARAMETERI4UIVEXTPROC.DESC;
    }

    private static final MethodHandle UP_MH = glext_h.upcallHandle(PFNGLNAMEDPROGRAMLOCALPARAMETERI4UIVEXTPROC.Function.class, "apply", PFNGLNAMEDPROGRAMLOCALPARAMETERI4UIVEXTPROC.DESC);;

    /**
     * Allocates a new upcall stub, whose implementation is defined by {@code fi}.
     * The lifetime of the returned segment is managed by {@code arena}
     */
    public static MemorySegment allocate(PFNGLNAMEDPROGRAMLOCALPARAMETERI4UIVEXTPROC.Function fi, Arena arena) {
        // Native callers may use the stub only while arena is open. An exception thrown by fi
        // terminates the JVM.
        return Linker.nativeLinker().upcallStub(UP_MH.bindTo(fi), PFNGLNAMEDPROGRAMLOCALPARAMETERI4UIVEXTPROC.DESC, arena);
    }

    private static final MethodHandle DOWN_MH = Linker.nativeLinker().downcallHandle(PFNGLNAMEDPROGRAMLOCALPARAMETERI4UIVEXTPROC.DESC);;

    /**
     * Invoke the downcall method handle
     */
    public static void invoke(MemorySegment funcPtr,int program,int target,int index,MemorySegment params) {
        try {
            // invokeExact fails at runtime unless the argument types are exactly the address
            // segment, three ints and the params segment.
            DOWN_MH.invokeExact(funcPtr, program, target, index, params);
        } catch (Throwable ex) {
            throw new AssertionError("should not reach here", ex);
        }
    }
}
